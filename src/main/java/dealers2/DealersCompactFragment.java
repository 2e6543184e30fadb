/*
 * Reuses the dealer search screen with a more compact layout; only the inflated layout differs.
 */
package dealers2;

import com.renmeto.hino.R;

public class DealersCompactFragment extends DealersSearchFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_menu_detail_dealers_compact;
    }
}
