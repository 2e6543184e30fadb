/*
 * Passes control on when an animation finishes. Only onAnimationEnd acts, and it runs next once
 * per end.
 */
package t1;

import android.view.animation.Animation;

import com.renmeto.hino.hinotrucks.ui.hinomenu.MenuItemViewHolder;

/** Runs the next step when a row's animation ends (after an expand: the scroll to the expanded row). */
public class ExpandAnimationListener implements Animation.AnimationListener {
    public final Runnable next;

    public ExpandAnimationListener(MenuItemViewHolder holder, Runnable next) {
        this.next = next;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Start and repeat do nothing, so a repeating animation runs next once, at its final end.
        next.run();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
