/*
 * Checks the testimonial slides: the stories of the Owner Testimonials channel from the hub stub,
 * opened at the page the intent names, each showing its image and text. Moving with next or
 * previous lays an overlay with the left page's text over the page now shown, and the overlay then
 * goes away. A saved image is shown when one exists; otherwise a placeholder shows until the
 * server's file loads. The helpers find a page among the pager's current children by its text and
 * poll with until for a loaded bitmap or the end of a fade.
 */
package com.renmeto.hino.hinotrucks.ui.hinonationslides;

import static app.hub.HubTestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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


import java.util.List;

import app.hub.HubTestServer;
import app.hub.StoryWithFiles;
import dao.TabDao;
import i4.e_2;

@RunWith(RobolectricTestRunner.class)
public class HinoNationSlidesActivityTest {
    private static final String THIRD = "Our drivers trust them on every route, year after year.";
    private static final String FOURTH = "From the first delivery to the last, they never let us down.";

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
        // the second testimonial's image is saved (and its size recorded) as opening a hub file does
        List<StoryWithFiles> testimonials = HubTestServer.onWorker(() -> dao.getStoriesByChannelName("Owner Testimonials"));
        // The first two stories are the first two pages; their descriptions and files are used to
        // recognise those pages.
        StoryWithFiles first = testimonials.get(0), second = testimonials.get(1);
        Activity viewer = Robolectric.setupActivity(Activity.class);
        e_2.E(viewer, second.getFiles().get(1));
        HubTestServer.opened(viewer);

        // EXTRA_POSITION 2 opens the third page, index 2.
        Intent intent = new Intent(hub.app, HinoNationSlidesActivity.class).putExtra("EXTRA_POSITION", 2);
        HinoNationSlidesActivity activity = Robolectric.buildActivity(HinoNationSlidesActivity.class, intent).setup().get();
        // The stories load asynchronously, so the test waits for all four pages.
        until(() -> activity.pager.getCount() == 4);
        assertEquals(2, activity.pager.getCurrentItem());
        // Away from the first page, previous is visible.
        assertEquals(View.VISIBLE, activity.footerView.prevTextView.getVisibility());
        // the third testimonial has no saved image: the placeholder, then its file 0 from the server (8x8)
        View page = pageShowing(activity, THIRD);
        ImageView pageImage = page.findViewById(R.id.imageview_in);
        // Until its image arrives, the page shows the shared static placeholder drawable.
        assertSame(HinoNationCrossFadingViewPager.placeholderDrawable, pageImage.getDrawable());
        until(() -> bitmapHeight(pageImage) == 8);

        // next, to the last: the page left fades out over the one shown
        activity.footerView.nextTextView.performClick();
        assertEquals(3, activity.pager.getCurrentItem());
        // On the last page next is hidden but keeps its space, as INVISIBLE.
        assertEquals(View.INVISIBLE, activity.footerView.nextTextView.getVisibility());
        fadesOut(page(activity, FOURTH), THIRD);

        // previous: the second page is made again beside it, and only the page shown fades
        activity.footerView.prevTextView.performClick();
        assertEquals(2, activity.pager.getCurrentItem());
        // The third page, shown again, fades out the fourth page's text over itself.
        fadesOut(page, FOURTH);
        View secondPage = pageShowing(activity, second.getStory().getDescription());
        // The rebuilt second page is not the one shown, so it carries no overlay.
        assertEquals(View.GONE, secondPage.findViewById(R.id.view_fadeout).getVisibility());

        // the second testimonial shows its saved image, file 1 (8x12)
        activity.footerView.prevTextView.performClick();
        fadesOut(secondPage, THIRD);
        ImageView secondImage = secondPage.findViewById(R.id.imageview_in);
        until(() -> bitmapHeight(secondImage) == 12);

        // on the first page previous arms no fade, so the next page change shows no overlay
        activity.footerView.prevTextView.performClick();
        fadesOut(page(activity, first.getStory().getDescription()), second.getStory().getDescription());
        activity.pager.showPrevious();
        // An armed fade would lay its overlay on the page shown next; moving straight to index 1
        // without a smooth scroll checks that none appears.
        activity.pager.setCurrentItem(1, false);
        assertEquals(View.GONE, secondPage.findViewById(R.id.view_fadeout).getVisibility());

        activity.findViewById(R.id.imageview_back).performClick();
        // The back image finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /** The page shows the text of the page being left over itself, then that overlay goes. */
    private static void fadesOut(View page, String leftText) throws InterruptedException {
        View leaving = page.findViewById(R.id.view_fadeout);
        // The overlay is the page's view_fadeout, holding the left page's text in its textview.
        assertEquals(View.VISIBLE, leaving.getVisibility());
        assertEquals(leftText, ((TextView) leaving.findViewById(R.id.textview)).getText().toString());
        until(() -> leaving.getVisibility() == View.GONE);
    }

    private static View pageShowing(HinoNationSlidesActivity activity, String text) throws InterruptedException {
        // Pages are built as the pager needs them, so the lookup is retried until a child with the
        // text exists.
        until(() -> page(activity, text) != null);
        return page(activity, text);
    }

    private static View page(HinoNationSlidesActivity activity, String text) {
        for (int i = 0; i < activity.pager.getChildCount(); i++) {
            View page = activity.pager.getChildAt(i);
            // A page matches on its textview_in text; children with other texts are skipped.
            if (text.equals(((TextView) page.findViewById(R.id.textview_in)).getText().toString())) {
                return page;
            }
        }
        // null when no current child of the pager shows the text.
        return null;
    }

    private static int bitmapHeight(ImageView view) {
        Drawable drawable = view.getDrawable();
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        // -1 means no bitmap yet; it never equals a wanted height, so until keeps polling.
        return bitmap == null ? -1 : bitmap.getHeight();
    }
}
