/*
 * A click listener for three fragments, with kind selecting both the action and the expected
 * target type. Kind 0 opens OwnershipContentActivity at the telematics category for an
 * InsightFragment. Kind 1 pops the parent back stack of a DownloadableStoryFragment. Any other
 * kind adds a DownloadableItemsFragment for the tech tips channel on top of a HinocareFragment.
 * The constructor accepts any Fragment, so a mismatch between kind and target appears only as a
 * ClassCastException on click.
 */
package ownership;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dealer.OwnIdCategories;
import app.downloads.DownloadableItemsFragment;
import app.downloads.DownloadableStoryFragment;
import app.downloads.HinocareFragment;
import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.ownership.OwnershipContentActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class OwnershipListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public OwnershipListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InsightFragment insightFragment = (InsightFragment) this.target;
                int insightIndex = InsightFragment.defaultIndex;
                // Throws NullPointerException at once if the listener was built with a null
                // fragment.
                Objects.requireNonNull(insightFragment);
                Intent intent = new Intent(insightFragment.getActivity(), OwnershipContentActivity.class);
                OwnIdCategories ownIdCategories = OwnIdCategories.INSTANCE;
                OwnIdCategories categories = OwnIdCategories.INSTANCE;
                // As with the roadside entry, a missing ID gives an index of -1, which is passed
                // on unchanged.
                intent.putExtra("arg_item_position", OwnIdCategories.CATEGORY_IDS.indexOf(Integer.valueOf(R.string.own_id_telematics)));
                insightFragment.startActivity(intent);
                // Must follow startActivity so the slide applies to that transition.
                insightFragment.getActivity().overridePendingTransition(R.anim.anim_slideleft, R.anim.anim_hold);
                return;
            case 1:
                DownloadableStoryFragment downloadableStoryFragment = (DownloadableStoryFragment) this.target;
                int storyValue = DownloadableStoryFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(downloadableStoryFragment, "this$0");
                downloadableStoryFragment.getParentFragmentManager().popBackStack();
                return;
            default:
                HinocareFragment hinocareFragment = (HinocareFragment) this.target;
                int hinocareValue = HinocareFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(hinocareFragment, "this$0");
                FragmentManager fragmentManager = hinocareFragment.getParentFragmentManager();
                String sectionTitle = hinocareFragment.getString(R.string.ownership_hinocare_techtips_coe_section_title);
                String channelTitle = hinocareFragment.getString(R.string.ownership_hinocare_techtips_coe_channel_title);
                // The section and channel titles travel to the new fragment as arguments under
                // "extra_title" and "extra_channel_name".
                Fragment downloadableItemsFragment = new DownloadableItemsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("extra_title", sectionTitle);
                bundle.putString("extra_channel_name", channelTitle);
                downloadableItemsFragment.setArguments(bundle);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The order is enter, exit, pop enter, pop exit, so going back replays the same
                // slide pair.
                transaction.setCustomAnimations(R.anim.anim_slideleft, R.anim.anim_slideright, R.anim.anim_slideleft, R.anim.anim_slideright);
                // add, not replace, keeps the HinocareFragment underneath; the list sits in the
                // activity's root content view under this tag, which findFragmentByTag can look
                // up.
                transaction.add(android.R.id.content, downloadableItemsFragment, "DownloadableItemsListByChannelFragment");
                // With the transaction on the back stack, Back removes the list and reveals the
                // fragment below it.
                transaction.addToBackStack(null);
                // commit runs later, and throws IllegalStateException if called after the host's
                // state has been saved.
                transaction.commit();
                return;
        }
    }
}
