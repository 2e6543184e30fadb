/*
 * Checks the HinoNation screen. The phone menu's HinoNation row starts
 * HinoNationMenuSlidesActivity, whose testimonials list fills from the synced hub data. Tapping a
 * testimonial starts HinoNationSlidesActivity at that position, and back finishes the screen. Each
 * of five social icons starts a view intent for its URI string resource. The started intents are
 * read from the Robolectric shadow, one per click.
 */
package ownership;

import static com.renmeto.hino.phone.hinomenu.PhoneMenuActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hub.HubTestServer;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.hinonationslides.HinoNationMenuSlidesActivity;
import com.renmeto.hino.hinotrucks.ui.hinonationslides.HinoNationSlidesActivity;
import com.renmeto.hino.phone.hinomenu.PhoneMenuActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The HinoNation content: the testimonials, a way into their slides, and the social links. */
@RunWith(RobolectricTestRunner.class)
public class SocialLinksFragmentTest {
    @Rule
    public final HubTestServer hub = new HubTestServer();

    /** On a phone the menu's HinoNation item opens its own screen; its back button closes it. */
    @Test
    public void theHinoNationItemOpensItsScreenWithTheTestimonialsEachOpeningTheSlidesThere() throws Exception {
        hub.sync();
        PhoneMenuActivity menu = Robolectric.buildActivity(PhoneMenuActivity.class).setup().get();
        row(menu, R.array.mic_hinonation).headerView.performClick();
        // The menu only starts the screen; the test builds the activity itself from that intent.
        Intent screen = shadowOf(menu).getNextStartedActivity();
        assertEquals(HinoNationMenuSlidesActivity.class.getName(), screen.getComponent().getClassName());

        HinoNationMenuSlidesActivity activity = Robolectric.buildActivity(HinoNationMenuSlidesActivity.class, screen).setup().get();
        RecyclerView testimonials = testimonials(activity.findViewById(R.id.recyclerview_testimonials));
        // Tapping the second testimonial, index 1, must pass 1 as EXTRA_POSITION; the default of
        // -1 makes a missing extra fail.
        testimonials.getChildAt(1).performClick();
        Intent slides = shadowOf(activity).getNextStartedActivity();
        assertEquals(HinoNationSlidesActivity.class.getName(), slides.getComponent().getClassName());
        assertEquals(1, slides.getIntExtra("EXTRA_POSITION", -1));

        activity.findViewById(R.id.imageview_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachSocialIconOpensItsPage() {
        // There is no sync here because only the icons' clicks are checked, not the list.
        HinoNationMenuSlidesActivity activity = Robolectric.setupActivity(HinoNationMenuSlidesActivity.class);
        // icons and uris are paired by index, so they must keep the same length and order.
        int[] icons = {R.id.imageview_social_instagram, R.id.imageview_social_facebook, R.id.imageview_social_twitter,
                R.id.imageview_social_youtube, R.id.imageview_social_linkedin};
        int[] uris = {R.string.social_uri_instagram, R.string.social_uri_facebook, R.string.social_uri_twitter,
                R.string.social_uri_youtube, R.string.social_uri_linkedin};
        for (int i = 0; i < icons.length; i++) {
            activity.findViewById(icons[i]).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(activity.getString(uris[i]), view.getDataString());
        }
    }

    /** The list once the testimonials have arrived: their titles and texts, in the hub's order. */
    private static RecyclerView testimonials(RecyclerView list) throws InterruptedException {
        // The testimonials arrive after setup, so this waits until at least two rows are laid out
        // before checking row 0's title and row 1's text against the hub data.
        HubTestServer.until(() -> list.getChildCount() >= 2);
        assertEquals("A Fleet That Keeps Rolling", text(list, 0, R.id.textview_title));
        assertEquals("Reliable trucks keep our deliveries on schedule.", text(list, 1, R.id.textview_text));
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
