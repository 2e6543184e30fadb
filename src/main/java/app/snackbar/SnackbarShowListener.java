package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarHolder;

/**
 * Fades in the snackbar content while the bar is shown, and notifies
 * the bar when the animation ends.
 */
public class SnackbarShowListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar snackbar;

    @Override
    public void onAnimationStart(Animator animation) {

        // The cast requires the bar view's first child to be a SnackbarContentLayout, or a ClassCastException is
        // thrown.
        SnackbarContentLayout contentView = (SnackbarContentLayout) ((ViewGroup) this.snackbar.getView()).getChildAt(0);
        // Starting at 0 keeps the view from showing at full opacity during the 70 ms delay.
        contentView.getMessageView().setAlpha(0.0F);
        ViewPropertyAnimator messageAnimator = contentView.getMessageView().animate().alpha(1.0F);
        long animationDuration = 180;
        long delay = 70;
        messageAnimator.setDuration(animationDuration)
                .setStartDelay(delay).start();
        // The action fades only when visible. Otherwise its alpha is left alone.
        if (contentView.getActionView().getVisibility() == View.VISIBLE) {
            contentView.getActionView().setAlpha(0.0F);
            contentView.getActionView().animate().alpha(1.0F).setDuration(animationDuration)
                    .setStartDelay(delay).start();
        }
    }

    public SnackbarShowListener(BaseTransientBottomBar bar) {
        this.snackbar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        SnackbarHolder.onViewShown(this.snackbar);
    }
}
