/*
 * Observes the stories of a fragment's channels and puts them into the fragment's adapter
 * according to the adapter's type, then refreshes the whole list.
 */
package comparison;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.downloads.OwnershipItemFragment;
import app.hub.HubFile;
import app.hub.StoryWithFiles;
import app.ui.list.DownloadAdapter;
import app.ui.list.ItemViewHolder;
import app.ui.list.StoryListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills an ownership item page's list (kind 1, OwnershipItemFragment) from its channels' stories:
 * a story list gets the stories, a file list the files of all of them.
 */
public final class OwnershipObserver implements Observer<List<StoryWithFiles>> {
    public final OwnershipItemFragment fragment;
    public final int kind;

    public OwnershipObserver(OwnershipItemFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<StoryWithFiles> stories) {
        RecyclerView.Adapter<ItemViewHolder> adapter = fragment.adapter;
        // A story list takes the list itself. A download list takes the files, flattened.
        if (adapter instanceof StoryListAdapter) {
            ((StoryListAdapter) adapter).stories = stories;
        } else if (adapter instanceof DownloadAdapter) {
            List<HubFile> files = new ArrayList<>();
            // Files keep the order of the stories. A file that two stories share appears twice.
            for (StoryWithFiles story : stories) {
                files.addAll(story.getFiles());
            }
            ((DownloadAdapter) adapter).items = files;
        }
        adapter.notifyDataSetChanged();
    }
}
