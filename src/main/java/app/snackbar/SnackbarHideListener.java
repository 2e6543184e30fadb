package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Keeps the dismiss event so it can be passed on when the animation ends.
 */
public class SnackbarHideListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar snackbar;
    public final int dismissEvent;

    @Override
    public void onAnimationStart(Animator animator) {

        SnackbarContentLayout contentView = (SnackbarContentLayout) this.snackbar.d_4;

        // Reset to 1 so the fade always starts from full opacity.
        contentView.h.setAlpha(1.0F);

        ViewPropertyAnimator messageAnimator = contentView.h.animate().alpha(0.0F);
        long animationDuration = 180;
        // No delay, unlike the 70 ms used when showing.
        long delay = 0;
        messageAnimator.setDuration(animationDuration)
                .setStartDelay(delay).start();

        if (contentView.i.getVisibility() == View.VISIBLE) {
            contentView.i.setAlpha(1.0F);
            contentView.i.animate().alpha(0.0F)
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
        // Forwards the event given to the constructor, unchanged.
        this.snackbar.d(this.dismissEvent);
    }
};
