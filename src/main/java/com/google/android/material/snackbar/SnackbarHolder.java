/*
 * Lets code outside material's package reach a bar's package-private shown and hidden events,
 * because this class lives in that package.
 */
package com.google.android.material.snackbar;

/**
 * A snackbar held for the app's snackbar listeners: {@code bar} is the bar. It sits in
 * material's package, as the bar's own listeners do, to raise the bar's shown and hidden events, which
 * the bar keeps package-private.
 */
public final class SnackbarHolder {
    public final BaseTransientBottomBar<?> bar;

    public SnackbarHolder(BaseTransientBottomBar<?> bar) {
        this.bar = bar;
    }

    /** The bar is shown: SnackbarManager starts its timeout, and the callbacks get onShown. */
    public static void onViewShown(BaseTransientBottomBar<?> bar) {
        // A package-private call, which compiles only because this class shares the bar's package.
        bar.onViewShown();
    }

    /** The bar is hidden: SnackbarManager shows the next one, the callbacks get onDismissed(event) and the bar's view leaves its parent. */
    public static void onViewHidden(BaseTransientBottomBar<?> bar, int event) {
        bar.onViewHidden(event);
    }
}
