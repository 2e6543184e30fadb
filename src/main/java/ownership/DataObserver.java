/*
 * One observer class serves two fragments, with kind choosing the branch. Kind 0 puts a new list
 * into a SocialLinksFragment's pager adapter and notifies it, and any other kind passes a
 * StoryWithFiles to a DownloadableStoryFragment's StoryAdapter. The target must match the kind, or
 * the cast in onChanged throws ClassCastException. Each branch needs the fragment's adapter to be
 * set before the first value arrives.
 */
package ownership;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.downloads.DownloadableStoryFragment;
import app.hub.StoryWithFiles;
import app.ui.list.StoryAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DataObserver implements Observer {
    /**
     * 0 selects the social links branch; every other value selects the story branch.
     */
    public final int kind;
    public final Object target;

    public DataObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                SocialLinksFragment socialLinksFragment = (SocialLinksFragment) this.target;
                List list = (List) value;
                int socialValue = SocialLinksFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(socialLinksFragment, "this$0");
                SocialLinksFragment.SocialPagerAdapter socialPagerAdapter = socialLinksFragment.pagerAdapter;
                // An unset pagerAdapter throws UninitializedPropertyAccessException instead of
                // silently dropping the update.
                if (socialPagerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                    throw null;
                }
                // A null list fails here with an exception before the adapter is changed.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                socialPagerAdapter.items = list;
                // Assigning the items does not redraw by itself; this call tells the pager that
                // its data changed.
                socialPagerAdapter.notifyDataSetChanged();
                return;
            default:
                DownloadableStoryFragment downloadableStoryFragment = (DownloadableStoryFragment) this.target;
                StoryWithFiles storyWithFiles = (StoryWithFiles) value;
                int storyValue = DownloadableStoryFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(downloadableStoryFragment, "this$0");
                StoryAdapter storyAdapter = downloadableStoryFragment.adapter;
                // Like the pager branch, an unset adapter throws instead of ignoring the story.
                if (storyAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(storyWithFiles, "it");
                storyAdapter.setStory(storyWithFiles);
                return;
        }
    }
}
