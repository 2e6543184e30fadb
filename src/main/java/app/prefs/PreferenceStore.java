/*
 * Gives access to the application's default SharedPreferences. getInstance makes a new wrapper on
 * each call, but every wrapper reaches the same preferences.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings: the default SharedPreferences of the application.
 */
public final class PreferenceStore {
    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        // The application context is used, so the wrapper never holds on to an activity.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public SharedPreferences getDefaultPrefs() {
        return prefs;
    }

    public SharedPreferences.Editor newEditor() {
        // Each call returns a new editor. Its changes take effect only when the caller commits or
        // applies them.
        return prefs.edit();
    }
}
