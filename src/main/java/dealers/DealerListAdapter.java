/*
 * Renders dealers as list rows with a name, a distance in miles and a divider, reusing row views
 * through a ViewHolder stored in each view's tag. The list passed to the constructor is kept both
 * by ArrayAdapter and in dealers. This lets DealerSearchTask refill it in place and call
 * notifyDataSetChanged.
 */
package dealers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.hub.Dealer;

import com.renmeto.hino.R;

import common.AppContextHolder;

import java.util.ArrayList;

public class DealerListAdapter extends ArrayAdapter<Dealer> {
    /**
     * Loaded once from app resources on first use and shared by every adapter.
     */
    public static String milesSuffix;
    public final Activity activity;
    public ArrayList<Dealer> dealers;
    /**
     * Picks getDistanceRelative when true and getDistance when false; DealerSearchTask sets it
     * false.
     */
    public boolean showDistance;

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.dealer_list_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.nameView = view.findViewById(R.id.textview_name);
            viewHolder.distanceView =  view.findViewById(R.id.textview_distance);
            viewHolder.dividerView =  view.findViewById(R.id.dividerView);
            view.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();

        holder.nameView.setText(getItem(position).getName());
        int distance = this.showDistance ? getItem(position).getDistanceRelative() : getItem(position).getDistance();
        if (DealerListAdapter.milesSuffix == null) {
            DealerListAdapter.milesSuffix = AppContextHolder.context.getString(R.string.miles_suffix);
        }
        // Both distance fields are whole miles, so a distance of 12 shows as 12, a space, then the
        // suffix.
        holder.distanceView.setText(distance + " " + DealerListAdapter.milesSuffix);
        // Hides the divider only on the last row, for example row 4 of 5.
        holder.dividerView.setVisibility(position != getCount() - 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    public DealerListAdapter(Activity activity, ArrayList<Dealer> dealers) {
        super(activity, R.layout.dealer_list_item, dealers);
        this.activity = activity;
        this.dealers = dealers;
    }

    public static class ViewHolder {
        public TextView nameView, distanceView;
        public View dividerView;
    }

}
