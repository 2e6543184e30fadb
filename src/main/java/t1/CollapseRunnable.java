/*
 * Ends a collapse in a fixed order: hide the detail, clear expanded, then run the continuation.
 */
package t1;

import android.view.View;

import com.renmeto.hino.hinotrucks.ui.hinomenu.MenuItemViewHolder;

/** Finishes a row's collapse: hides its detail, marks it collapsed, then runs the continuation. */
public class CollapseRunnable implements Runnable {
    public final MenuItemViewHolder holder;
    public final Runnable continuation;

    public CollapseRunnable(MenuItemViewHolder holder, Runnable continuation) {
        this.holder = holder;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        holder.detailContainer.setVisibility(View.GONE);
        holder.expanded = false;
        // Runs last, so the continuation sees the row already hidden and marked collapsed. A null
        // continuation throws only after the row has been updated.
        continuation.run();
    }
}
