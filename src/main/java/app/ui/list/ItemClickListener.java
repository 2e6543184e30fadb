/*
 * Tap handler for an ItemAdapter row. On click it looks up the file at the position captured at
 * bind time and passes it, with the row text's context, to e_2.E.
 */
package app.ui.list;

import android.view.View;

import app.hub.HubFile;

import i4.e_2;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int position;
    public final ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        ItemAdapter adapter = this.adapter;
        int position = this.position;
        ItemViewHolder holder = this.holder;
        e_2.n(adapter, "this$0");
        e_2.n(holder, "$holder");
        // The adapter is asked at click time, so the file is whatever now sits at the bound
        // position.
        HubFile file = adapter.getItem(position);
        e_2.E(holder.textView.getContext(), file);
    }

    public ItemClickListener(ItemAdapter adapter, int position, ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
