/*
 * Static holders for the application context and font, with checks based on screen size that
 * decide rotation and how menu items open. Every check reads context, so context must be set
 * before any of them runs.
 */
package common;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The application context and the app-wide display settings, filled by the Application
 * ({@link h2.BaseApplication}) before any screen or static initialiser reads them.
 */
public final class AppContextHolder {

    /**
     * Null until it is set, and every check below throws NullPointerException before then.
     */
    public static Context context;

    /** The font CustomFontTextView applies; null keeps the default family. */
    public static Typeface typeface;

    private AppContextHolder() {
    }

    /** A tablet is a screen whose shortest side is at least 600dp. */
    public static boolean isTablet() {
        // Read from the current configuration on each call, so it follows configuration changes. A
        // shortest side of 600dp counts as a tablet, 599dp does not.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Phones stay in portrait; tablets turn with the device. */
    public static boolean isRotationAllowed() {
        return isTablet();
    }

    /** On a phone the menu's larger sections open their own screens instead of expanding inline. */
    public static boolean opensItemsInActivities() {
        return !isTablet();
    }
}
