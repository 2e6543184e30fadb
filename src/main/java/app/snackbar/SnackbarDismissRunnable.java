package app.snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarHolder;

public class SnackbarDismissRunnable implements Runnable {
    public final SnackbarHolder snackbarHolder;

    public SnackbarDismissRunnable(SnackbarHolder snackbarHolder) {
        this.snackbarHolder = snackbarHolder;
    }

    @Override
    public void run() {
        // Hides the holder's bar as a manual dismissal each time it runs.
        SnackbarHolder.onViewHidden(this.snackbarHolder.bar, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL);
    }
}
