/*
 * Base fragment for ownership screens; when created with an "item_id" argument, it looks that ID
 * up in MiscItemRegistry.
 */
package ownership;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dealer.MiscItemRegistry;
import app.misc.MiscItem;

public class BaseOwnershipFragment extends Fragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // When there are no arguments or no "item_id" key, the lookup is skipped.
        if (arguments != null && arguments.containsKey("item_id")) {
            MiscItem item = MiscItemRegistry.ITEMS_BY_ID.get(Integer.valueOf(getArguments().getInt("item_id")));
        }
    }
}
