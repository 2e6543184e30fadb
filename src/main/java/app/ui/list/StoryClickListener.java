/*
 * Tap handler for a StoryListAdapter row. On click it asks the adapter for the file at the
 * captured position, which is that story's first file, and passes it with the row text's context
 * to e_2.E.
 */
package app.ui.list;

import android.view.View;

import i4.e_2;

public final class StoryClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final StoryListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        ItemViewHolder holder = this.holder;
        StoryListAdapter adapter = this.adapter;
        int position = this.position;
        e_2.n(holder, "$holder");
        e_2.n(adapter, "this$0");
        e_2.E(holder.textView.getContext(), adapter.getItem(position));
    }

    public StoryClickListener(ItemViewHolder holder, StoryListAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }
}
