/*
 * Adds no behaviour to ExpandAnimationListener: it only narrows the continuation's type to
 * CollapseRunnable.
 */
package t1;

import com.renmeto.hino.hinotrucks.ui.hinomenu.MenuItemViewHolder;

/** Finishes a row's collapse when its collapse animation ends (runs the CollapseRunnable then). */
public class CollapseAnimationListener extends ExpandAnimationListener {

    public CollapseAnimationListener(MenuItemViewHolder holder, CollapseRunnable collapseRunnable) {
        super(holder, collapseRunnable);
    }
}
