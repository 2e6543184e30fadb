/*
 * Drives the snackbar animation listeners by hand, without running the snackbar's own show or
 * hide, and records what its callback hears. The show listener's start fades the message in on the
 * main looper, and its end reports shown. The hide listener and the dismiss runnable each report a
 * dismissal with their own event code, in the order they are called.
 */
package app.snackbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SnackbarListenersTest {

    @Test
    public void theContentFadesAndTheCallbacksHearShownAndHidden() {
        // Snackbar.make inflates Material views, which need a MaterialComponents theme on the
        // context.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
        Snackbar snackbar = Snackbar.make(parent, "saved", Snackbar.LENGTH_SHORT);
        List<String> events = new ArrayList<>();
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar bar) {
                events.add("shown");
            }

            @Override
            public void onDismissed(Snackbar bar, int event) {
                events.add("dismissed " + event);
            }
        });
        SnackbarShowListener show = new SnackbarShowListener(snackbar);
        TextView message = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);

        show.onAnimationStart(null);
        // The start sets the message to alpha 0; idling the main looper for 300 ms runs the fade
        // up to full alpha.
        assertEquals(0f, message.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1f, message.getAlpha(), 0f);
        show.onAnimationEnd(null);
        new SnackbarHideListener(snackbar, Snackbar.Callback.DISMISS_EVENT_SWIPE).onAnimationEnd(null);
        new SnackbarDismissRunnable(new SnackbarHolder(snackbar)).run();
        // 0 is DISMISS_EVENT_SWIPE, the code handed to the hide listener; 3 is Material's
        // DISMISS_EVENT_MANUAL, the code the dismiss runnable reports.
        assertEquals(List.of("shown", "dismissed 0", "dismissed 3"), events);
    }
}
