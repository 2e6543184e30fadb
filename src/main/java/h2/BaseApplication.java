/*
 * Stores the application context statically as soon as the process starts, so code without a
 * Context of its own can reach it.
 */
package h2;

import android.app.Application;

import common.AppContextHolder;

/**
 * The app's Application base: fills {@link AppContextHolder} before any screen is created.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set after super.onCreate() and before any activity's onCreate runs.
        AppContextHolder.context = getApplicationContext();
    }
}
