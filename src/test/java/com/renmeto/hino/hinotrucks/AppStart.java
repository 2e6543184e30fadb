/*
 * Runs the app once against the hub server stub and saves what its first screen shows. The server
 * is started on the stub data, and its URL is stored as the hub base URL. Then the launcher
 * activity from the manifest is built and brought up. If that activity is the home screen, the
 * method drains its repository's executor before idling the main looper, drawing the decor view to
 * a PNG and writing the visible texts one per line. The server is stopped whether or not any step
 * fails.
 */
package com.renmeto.hino.hinotrucks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.prefs.PreferenceStore;

import com.renmeto.hino.hinotrucks.ui.HomeActivity;

import hubserver.HubServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command, not a test (the test run leaves it out by its name): starts the hub server
 * stub, points the app at it, starts the app in Robolectric from the launcher that the manifest
 * declares, lets the hub sync finish and leaves a picture of the screen and its visible texts:
 * target/start/screen.png and target/start/texts.txt. Run: {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        HubServer server = HubServer.start(Paths.get("stubs/hubserver/data"), 0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The URL is stored before the activity is built, so the app's first read of
            // hub_base_url finds the stub.
            PreferenceStore.getInstance(app).newEditor().putString("hub_base_url", server.url()).commit();

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The activity class comes from the launch intent rather than a fixed name, so the run
            // follows whichever activity the manifest marks as launcher.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // Only a HomeActivity with a view model has a sync executor to wait for; any other
            // start goes straight to drawing.
            if (activity instanceof HomeActivity && ((HomeActivity) activity).getViewModel() != null) {
                // the sync runs on the repository's executor: let it finish
                ExecutorService sync = ((HomeActivity) activity).getViewModel().repository.executor;
                // shutdown lets queued work finish but takes no new tasks, so awaitTermination
                // returns once the sync is done; after two minutes the run fails instead of
                // capturing a half-loaded screen.
                sync.shutdown();
                if (!sync.awaitTermination(2, TimeUnit.MINUTES)) {
                    throw new IllegalStateException("the hub sync did not finish");
                }
            }
            // Results the sync posted to the main thread are delivered here, before the screen is
            // drawn.
            shadowOf(Looper.getMainLooper()).idle();

            Path out = Files.createDirectories(Paths.get("target/start"));
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws if
            // either is zero.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (OutputStream png = new FileOutputStream(out.resolve("screen.png").toFile())) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            List<String> texts = new ArrayList<>();
            visibleTexts(screen, texts);
            Files.write(out.resolve("texts.txt"), texts, StandardCharsets.UTF_8);
            System.out.println("Started " + activity.getClass().getName() + ": target/start/screen.png, target/start/texts.txt");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth-first, each parent before its children in child order. It appends
     * the text of every TextView that is shown, meaning it and all its ancestors are visible and
     * attached, and that is not empty.
     */
    private static void visibleTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
