package app.downloads;

import android.content.Context;
import android.view.View;

import app.hub.HubFile;
import app.hub.StoryWithFiles;
import app.repository.StoryRepository;

import java.util.List;

/**
 * Opens the first file of the result's story when tapped.
 */
public final class BrochureClickListener implements View.OnClickListener {

    public final HinocareFragment fragment;

    public final StoryRepository.StoryResult item;

    public BrochureClickListener(HinocareFragment fragment, StoryRepository.StoryResult item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        HinocareFragment hinocareFragment = this.fragment;
        StoryRepository.StoryResult result = this.item;
        int defaultValue = HinocareFragment.DEFAULT_VALUE;
        i4.e_2.n(hinocareFragment, "this$0");
        Context context = hinocareFragment.getContext();
        StoryWithFiles story = result.story.getValue();
        HubFile file = null;
        if (story != null) {
            List<HubFile> files = story.getFiles();
            if (files != null && !files.isEmpty()) {
                // Only the first file is used. A null story or a null or empty file list leaves file null,
                // and null is still passed on.
                file = files.get(0);
            }
        }
        i4.e_2.E(context, file);
    }
}
