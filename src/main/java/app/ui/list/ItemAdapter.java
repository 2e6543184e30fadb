/*
 * Base adapter whose rows show a hub file's description and react to taps through
 * ItemClickListener. Subclasses supply the count, the row views and getItem.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import app.hub.HubFile;

import i4.e_2;

public abstract class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        e_2.n(holder, "holder");
        holder.textView.setText(getItem(i).getDescription());
        holder.textView.setOnClickListener(new ItemClickListener(this, i, holder));
    }

    public abstract HubFile getItem(int i);
}
