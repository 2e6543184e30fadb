/*
 * A list row that inflates trucks_index_listitem into itself and sets the text and color of the
 * title view inside it.
 */
package app.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmeto.hino.R;

public class TruckListItemView extends RelativeLayout {

    public TextView titleView;

    public TruckListItemView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.trucks_index_listitem, this);

        titleView = findViewById(R.id.textView);
    }

    public void setTextColor (int color) {
        // color must be a color resource id such as an R.color value, not an ARGB value, because
        // getResources().getColor resolves the id first.
        titleView.setTextColor(getResources().getColor(color));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
