/*
 * Holds a row view and its text view; every adapter here sets the row text and the tap listener on
 * that text view.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.hino.R;

import i4.e_2;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public ItemViewHolder(View view) {
        super(view);
        View findViewById;
        // The row view must hold a TextView with id textview; a view of another type under that id
        // makes the cast throw.
        findViewById = view.findViewById(R.id.textview);
        e_2.m(findViewById, "itemView.findViewById(R.id.textview)");
        this.textView = (TextView) findViewById;
    }
}
