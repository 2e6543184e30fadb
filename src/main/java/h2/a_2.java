package h2;

import android.app.Application;

import common.AppContextHolder;

/**
 * The app's Application base: fills {@link AppContextHolder} before any screen is created.
 */
public class a_2 extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.context = getApplicationContext();
    }
}
