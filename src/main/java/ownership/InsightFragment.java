/*
 * Inflates the insight detail screen: the call text dials the number it shows, and the go view
 * hands off to OwnershipListener with kind 0, which opens the telematics category.
 */
package ownership;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmeto.hino.R;
import links.UriHelper;

public class InsightFragment extends BaseOwnershipFragment {
    /**
     * A constant 0, read by the kind-0 branch of OwnershipListener.
     */
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_menu_detail_insight, container, false);
        inflate.findViewById(R.id.textview_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UriHelper.openUri(InsightFragment.this.getActivity(), UriHelper.toTelUri(((TextView) view).getText().toString()));
            }
        });
        // Kind 0 makes OwnershipListener cast its target to InsightFragment, so this must stay
        // paired with this fragment.
        inflate.findViewById(R.id.view_go).setOnClickListener(new OwnershipListener(this, 0));
        return inflate;
    }
}
