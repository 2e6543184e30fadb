package com.renmeto.hino.hinotrucks.ui.hinonationslides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeto.hino.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.hub.HubFile;
import app.hub.HubTestServer;
import app.hub.StoryWithFiles;
import dao.TabDao;
import i4.e_2;

@RunWith(RobolectricTestRunner.class)
public class HinoNationSlidesActivityTest {
    @Rule
    public final HubTestServer hub = new HubTestServer();

    /** The platform starts Picasso's provider (from the manifest) with the app; Robolectric leaves it to the test. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void theSlidesShowEachTestimonialsImageAndTextFromTheGivenPageAndClose() throws Exception {
        TabDao dao = hub.sync().repository.tabDao;
        // the first testimonial's image is saved (and its size recorded) as opening a hub file does
        StoryWithFiles first = HubTestServer.onWorker(() -> dao.getStoriesByChannelName("Owner Testimonials")).get(0);
        HubFile image = first.getFiles().get(1);
        Activity viewer = Robolectric.setupActivity(Activity.class);
        e_2.E(viewer, image);
        waitFor(() -> shadowOf(viewer).getNextStartedActivity() != null);

        Intent intent = new Intent(hub.app, HinoNationSlidesActivity.class).putExtra("EXTRA_POSITION", 1);
        HinoNationSlidesActivity activity = Robolectric.buildActivity(HinoNationSlidesActivity.class, intent).setup().get();
        waitFor(() -> activity.pager.getCount() == 2);
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.footerView.prevTextView.getVisibility());
        assertEquals(View.INVISIBLE, activity.footerView.nextTextView.getVisibility());
        // the second testimonial has no saved image: the placeholder, then its file 0 from the server (8x8)
        View page = pageShowing(activity, "Reliable trucks keep our deliveries on schedule.");
        ImageView pageImage = page.findViewById(R.id.imageview_in);
        assertSame(HinoNationCrossFadingViewPager.placeholderDrawable, pageImage.getDrawable());
        waitFor(() -> bitmapHeight(pageImage) == 8);

        activity.footerView.prevTextView.performClick();
        assertEquals(0, activity.pager.getCurrentItem());
        assertEquals(View.INVISIBLE, activity.footerView.prevTextView.getVisibility());
        assertEquals(View.VISIBLE, activity.footerView.nextTextView.getVisibility());
        // the page being left fades out over the first testimonial, which shows its saved image, file 1 (8x12)
        View firstPage = page(activity, first.getStory().getDescription());
        fadesOut(firstPage, "Reliable trucks keep our deliveries on schedule.");
        ImageView firstImage = firstPage.findViewById(R.id.imageview_in);
        waitFor(() -> bitmapHeight(firstImage) == 12);

        activity.footerView.nextTextView.performClick();
        assertEquals(1, activity.pager.getCurrentItem());
        fadesOut(page, first.getStory().getDescription());

        activity.findViewById(R.id.imageview_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The page shows the text of the page being left over itself, then that overlay goes. */
    private static void fadesOut(View page, String leftText) throws InterruptedException {
        View leaving = page.findViewById(R.id.view_fadeout);
        assertEquals(View.VISIBLE, leaving.getVisibility());
        assertEquals(leftText, ((TextView) leaving.findViewById(R.id.textview)).getText().toString());
        waitFor(() -> leaving.getVisibility() == View.GONE);
    }

    private static View pageShowing(HinoNationSlidesActivity activity, String text) throws InterruptedException {
        waitFor(() -> page(activity, text) != null);
        return page(activity, text);
    }

    private static View page(HinoNationSlidesActivity activity, String text) {
        for (int i = 0; i < activity.pager.getChildCount(); i++) {
            View page = activity.pager.getChildAt(i);
            if (text.equals(((TextView) page.findViewById(R.id.textview_in)).getText().toString())) {
                return page;
            }
        }
        return null;
    }

    private static int bitmapHeight(ImageView view) {
        Drawable drawable = view.getDrawable();
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met");
    }
}
