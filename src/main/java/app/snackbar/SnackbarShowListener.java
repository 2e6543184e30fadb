package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Fades in the snackbar content while the bar is shown, and notifies
 * the bar when the animation ends.
 */
public class SnackbarShowListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar snackbar;

    @Override
    public void onAnimationStart(Animator animation) {

        // The cast requires snackbar.d_4 to be a SnackbarContentLayout, or a ClassCastException is
        // thrown.
        SnackbarContentLayout contentView = (SnackbarContentLayout) this.snackbar.d_4;
        // Starting at 0 keeps the view from showing at full opacity during the 70 ms delay.
        contentView.h.setAlpha(0.0F);
        ViewPropertyAnimator messageAnimator = contentView.h.animate().alpha(1.0F);
        long animationDuration = 180;
        long delay = 70;
        messageAnimator.setDuration(animationDuration)
                .setStartDelay(delay).start();
        // i fades only when visible. Otherwise its alpha is left alone.
        if (contentView.i.getVisibility() == View.VISIBLE) {
            contentView.i.setAlpha(0.0F);
            contentView.i.animate().alpha(1.0F).setDuration(animationDuration)
                    .setStartDelay(delay).start();
        }
    }

    public SnackbarShowListener(BaseTransientBottomBar bar) {
        this.snackbar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.snackbar.e();
    }
}
