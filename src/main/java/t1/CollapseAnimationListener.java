package t1;

import android.view.animation.Animation;

import com.renmeto.hino.hinotrucks.ui.hinomenu.MenuItemViewHolder;

/** Finishes a row's collapse when its collapse animation ends. */
public class CollapseAnimationListener implements Animation.AnimationListener {
    public final CollapseRunnable collapseRunnable;

    public CollapseAnimationListener(MenuItemViewHolder holder, CollapseRunnable collapseRunnable) {
        this.collapseRunnable = collapseRunnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        collapseRunnable.run();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
