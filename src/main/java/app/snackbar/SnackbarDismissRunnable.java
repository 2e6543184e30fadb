package app.snackbar;

import com.google.android.material.snackbar.e_2;

public class SnackbarDismissRunnable implements Runnable {
    public final e_2 snackbarHolder;

    public SnackbarDismissRunnable(e_2 snackbarHolder) {
        this.snackbarHolder = snackbarHolder;
    }

    @Override
    public void run() {
        // Calls d with the fixed value 3 on the holder's a field each time it runs.
        e_2.onViewHidden(this.snackbarHolder.a, 3);
    }
}
