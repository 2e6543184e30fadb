/*
 * Checks the home screen's slideshow, a pager built in code, and the menu button and banner. The
 * slideshow pager has one slide per drawable in home_sections_drawables and a row of dots that
 * follows the current slide. It advances by itself on a timer while the activity is resumed and
 * stops on pause. A pager built in code loads its fade animation when its adapter is made. The
 * menu button starts the menu activity and the banner starts a view of the store page.
 */
package com.renmeto.hino.hinotrucks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmeto.hino.R;
import com.renmeto.hino.phone.hinomenu.PhoneMenuActivity;
import com.welnezo.android.hinotrucks.imagecrossfadingviewpager.ImageCrossFadingViewPager;

import java.time.Duration;

import app.hub.HubTestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /** the home screen starts the hub sync: against the stub */
    @Rule
    public final HubTestServer hub = new HubTestServer();

    /**
     * Runs the slideshow until it shows the page or a while has passed: its timer is a real-time
     * Timer, and as Robolectric draws no frames, each frame's scroll step is the pager's computeScroll.
     */
    private static void runSlideshowUntil(ImageCrossFadingViewPager<?> pager, int page) throws InterruptedException {
        // Stops once the pager is on the page and its scroll has settled at page × width, or after
        // 100 rounds. Each round sleeps 10 ms of real time so the Timer thread can fire, runs 50
        // ms of main-looper time for what it posted, then takes one scroll step. A timeout
        // surfaces only in the caller's assertion.
        for (int i = 0; i < 100 && (pager.getCurrentItem() != page || pager.getScrollX() != page * pager.getWidth()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pager.computeScroll();
        }
    }

    @Test
    public void slideshowShowsItsSlidesAndDotsAdvancesByItselfAndStopsOnPause() throws Exception {
        // The activity is not resumed yet, so the timer has not started and the 300 ms auto-slide
        // time set below is in place when it does.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create().start().postCreate(null);
        HomeActivity activity = controller.get();
        ImageCrossFadingViewPager<?> pager = activity.pager;
        int slides = activity.getResources().obtainTypedArray(R.array.home_sections_drawables).length();
        assertEquals(slides, pager.getAdapter().getCount());
        ViewGroup dots = activity.dotsView.dotsContainer;
        assertEquals(View.VISIBLE, activity.dotsView.getVisibility());
        // Before any step the first dot is the selected one.
        assertTrue(dots.getChildAt(0).isSelected());

        pager.setAutoSlideTime(300);
        controller.resume().visible();
        ImageView firstSlide = pager.getChildAt(0).findViewById(R.id.imageview_fadein);
        assertEquals(activity.getResources().obtainTypedArray(R.array.home_sections_drawables).getResourceId(0, -1),
                shadowOf(firstSlide.getDrawable()).getCreatedFromResId());
        runSlideshowUntil(pager, 1);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected() && !dots.getChildAt(0).isSelected());
        // the cross-fade of the first step set the timer for the next one
        runSlideshowUntil(pager, 2);
        assertEquals(2, pager.getCurrentItem());

        // the cross-fade ends and sets the timer, which the pause cancels
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.pause();
        // After the pause no step happens: the helper runs out its 100 rounds and the pager stays
        // on page 2.
        runSlideshowUntil(pager, 3);
        assertEquals(2, pager.getCurrentItem());
        controller.resume();
        // Resuming starts the timer again, and the slideshow reaches page 3.
        runSlideshowUntil(pager, 3);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void aPagerBuiltInCodeLoadsTheFadesForItsAdapter() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ImageCrossFadingViewPager<?> pager = new ImageCrossFadingViewPager<>(activity, null);
        // Creating the inner adapter on a pager made with null attributes is what the assertion
        // ties to loading fadeInAnimation.
        pager.new CrossFadingAdapter(activity.getSupportFragmentManager());
        assertNotNull(pager.fadeInAnimation);
    }

    @Test
    public void menuButtonOpensTheMenuAndTheBannerItsStorePage() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        activity.findViewById(R.id.imagebutton_gotomenu).performClick();
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneMenuActivity.class.getName(), menu.getComponent().getClassName());

        activity.findViewById(R.id.banner).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The banner's view intent carries the URI from the uri_hino_ultimate_google_play string.
        assertEquals(activity.getString(R.string.uri_hino_ultimate_google_play), store.getDataString());
    }
}
