/*
 * Handles clicks for two fragments, chosen by kind. Kind 1 pops the back stack of a
 * DownloadableStoryFragment. Any other kind treats target as a HinocareFragment and opens a
 * DownloadableItemsFragment for the conventional tech tips channel on top of the screen. The title
 * and channel name reach the new fragment in its arguments bundle.
 */
package dealers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.downloads.DownloadableItemsFragment;
import app.downloads.DownloadableStoryFragment;
import app.downloads.HinocareFragment;

import com.renmeto.hino.R;

/**
 * kind 1: the header logo of a DownloadableStoryFragment, which closes it. Kind 2: Hinocare's
 * conventional tech tips, which open that channel's list over the screen, as the cab-over ones do.
 */
public final class DealerLogoClickHandler implements View.OnClickListener {
    public final int kind;
    public final Fragment target;

    public DealerLogoClickHandler(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((DownloadableStoryFragment) target).getParentFragmentManager().popBackStack();
            return;
        }
        // Every kind other than 1 lands here; the cast throws ClassCastException if target is not
        // a HinocareFragment.
        HinocareFragment hinocareFragment = (HinocareFragment) target;
        Fragment downloadableItemsFragment = new DownloadableItemsFragment();
        // The new fragment gets its title and channel name from these two keys.
        Bundle bundle = new Bundle();
        bundle.putString("extra_title", hinocareFragment.getString(R.string.ownership_hinocare_techtips_conv_section_title));
        bundle.putString("extra_channel_name", hinocareFragment.getString(R.string.ownership_hinocare_techtips_conv_channel_title));
        downloadableItemsFragment.setArguments(bundle);
        // The fragment is added over android.R.id.content rather than replacing the screen, so the
        // current screen stays underneath; addToBackStack lets Back remove it with the reverse
        // slide.
        hinocareFragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_slideleft, R.anim.anim_slideright, R.anim.anim_slideleft, R.anim.anim_slideright)
                .add(android.R.id.content, downloadableItemsFragment, "DownloadableItemsListByChannelFragment")
                .addToBackStack(null)
                .commit();
    }
}
