/*
 * Fades a snackbar's content out as the bar's hide animation starts. When that animation ends, it
 * reports the bar as hidden to SnackbarHolder with the dismiss event given at construction.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarHolder;

public class SnackbarHideListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar snackbar;
    public final int dismissEvent;

    @Override
    public void onAnimationStart(Animator animator) {

        // The cast needs the bar view's first child to be a SnackbarContentLayout; otherwise a
        // ClassCastException is thrown.
        SnackbarContentLayout contentView = (SnackbarContentLayout) ((ViewGroup) this.snackbar.getView()).getChildAt(0);

        contentView.getMessageView().setAlpha(1.0F);

        // The message fades from 1 to 0 over 180 ms with no start delay, so it is gone within the
        // first 180 ms of the hide.
        ViewPropertyAnimator messageAnimator = contentView.getMessageView().animate().alpha(0.0F);
        long animationDuration = 180;
        long delay = 0;
        messageAnimator.setDuration(animationDuration)
                .setStartDelay(delay).start();

        // When the action view is not visible, its alpha is left untouched.
        if (contentView.getActionView().getVisibility() == View.VISIBLE) {
            contentView.getActionView().setAlpha(1.0F);
            contentView.getActionView().animate().alpha(0.0F)
                    .setDuration(animationDuration)
                    .setStartDelay(delay).start();
        }
    }

    public SnackbarHideListener(BaseTransientBottomBar bar, int event) {
        this.snackbar = bar;
        this.dismissEvent = event;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SnackbarHolder.onViewHidden(this.snackbar, this.dismissEvent);
    }
};
