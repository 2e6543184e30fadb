/*
 * Inflates a detail screen with two actions. Tapping the call text opens a tel URI built from the
 * text that view shows. The go view opens OwnershipContentActivity at the roadside category,
 * passed as "arg_item_position", which is the index of R.string.own_id_roadside in
 * OwnIdCategories.CATEGORY_IDS.
 */
package ownership;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dealer.OwnIdCategories;
import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.ownership.OwnershipContentActivity;
import links.UriHelper;

public class HinoWatchFragment extends BaseOwnershipFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_menu_detail_hinowatch, container, false);
        inflate.findViewById(R.id.textview_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number dialled is whatever text the view displays, so the layout must put a
                // phone number there.
                UriHelper.openUri(HinoWatchFragment.this.getActivity(), UriHelper.toTelUri(((TextView) view).getText().toString()));
            }
        });
        inflate.findViewById(R.id.view_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HinoWatchFragment.this.getActivity(), OwnershipContentActivity.class);
                OwnIdCategories ownIdCategories = OwnIdCategories.INSTANCE;
                OwnIdCategories categories = OwnIdCategories.INSTANCE;
                // indexOf gives -1 when the ID is absent from CATEGORY_IDS, and that -1 is sent
                // unchanged.
                intent.putExtra("arg_item_position", OwnIdCategories.CATEGORY_IDS.indexOf(Integer.valueOf((int) R.string.own_id_roadside)));
                HinoWatchFragment.this.startActivity(intent);
                // Applied right after startActivity so the new screen slides in over the current
                // one.
                HinoWatchFragment.this.getActivity().overridePendingTransition(R.anim.anim_slideleft, R.anim.anim_hold);
            }
        });
        return inflate;
    }
}
