package app.snackbar;

import com.google.android.material.snackbar.e_2;

public class SnackbarDismissRunnable implements Runnable {
    public final e_2 snackbarHolder;

    public SnackbarDismissRunnable(e_2 snackbarHolder) {
        this.snackbarHolder = snackbarHolder;
    }

    @Override
    public void run() {
        // Hides the holder's bar with the fixed event 3 (manual) each time it runs.
        e_2.onViewHidden(this.snackbarHolder.a, 3);
    }
}
