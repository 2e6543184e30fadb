/*
 * Lists the files of one story, each row showing a file description through ItemAdapter's binding.
 * It starts with an empty story so the count is zero before setStory is called, and setStory swaps
 * in the new story and refreshes every row.
 */
package app.ui.list;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.hub.HubFile;
import app.hub.Story;
import app.hub.StoryWithFiles;

import com.renmeto.hino.hinotrucks.ui.ownership.views.DownloadSimpleItemView;

import i4.e_2;

import java.util.Collections;

public final class StoryAdapter extends ItemAdapter {
    public final FragmentActivity activity;
    public StoryWithFiles story;

    @Override
    public int getItemCount() {
        return this.story.getFiles().size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        e_2.n(parent, "parent");
        DownloadSimpleItemView downloadSimpleItemView = new DownloadSimpleItemView(this.activity);
        return new ItemViewHolder(downloadSimpleItemView);
    }

    public StoryAdapter(FragmentActivity activity) {
        this.activity = activity;
        // Every field of the placeholder story is empty and its file list is immutable and empty,
        // so getItemCount returns zero.
        this.story = new StoryWithFiles(new Story("", "", "", "", "", "", "", ""), Collections.emptyList());
    }

    public final void setStory(StoryWithFiles story) {
        e_2.n(story, "story");
        this.story = story;
        // notify the adapter's observers of the new data
        notifyDataSetChanged();
    }

    @Override
    public HubFile getItem(int i) {
        // Positions index the story's file list, from 0 to getItemCount minus one.
        return this.story.getFiles().get(i);
    }
}
