/*
 * Lists stories by title, and tapping a row opens that story's first file through
 * StoryClickListener. It replaces ItemAdapter's binding so that rows show the story title rather
 * than a file description. getItem still returns a file, so the base contract holds.
 */
package app.ui.list;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.hub.HubFile;
import app.hub.StoryWithFiles;

import com.renmeto.hino.hinotrucks.ui.ownership.views.DownloadSimpleItemView;

import i4.e_2;

import java.util.List;

import java.util.Collections;

public final class StoryListAdapter extends ItemAdapter {
    public final FragmentActivity activity;
    /**
     * Starts as an immutable empty list, so the count is zero until a caller assigns a new list;
     * assigning it does not notify the adapter.
     */
    public List<StoryWithFiles> stories = Collections.emptyList();

    @Override
    public int getItemCount() {
        return this.stories.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        e_2.n(holder, "holder");
        holder.textView.setText(this.stories.get(i).getStory().getTitle());
        TextView view = holder.textView;
        if (view != null) {
            view.setOnClickListener(new StoryClickListener(holder, this, i));
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        e_2.n(parent, "parent");
        DownloadSimpleItemView downloadSimpleItemView = new DownloadSimpleItemView(this.activity);
        return new ItemViewHolder(downloadSimpleItemView);
    }

    public StoryListAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public HubFile getItem(int i) {
        return this.stories.get(i).getFiles().get(0);
    }
}
