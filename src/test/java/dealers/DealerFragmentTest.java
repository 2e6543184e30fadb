/*
 * Checks the dealer detail screen opened from a name search. It covers the address fields, the
 * dial, site and directions intents the screen starts, and the my-dealer checkbox whose saved id
 * controls the search panel's link. Before each test a hub sync through SyncedDealers fills the
 * dealer table, and the HubTestServer rule supplies the server. open() taps the first dealer in
 * the map screen's list and returns the fragment found under the tag DealerFragment.
 */
package dealers;

import static dealers.SyncedDealers.saveLocation;
import static dealers.SyncedDealers.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import app.dealer.DealerRepository;

import app.hub.HubTestServer;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.dealers.DealersMapActivity;
import com.renmeto.hino.hinotrucks.ui.dealers.FindDealerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealerFragmentTest {

    @Rule
    public HubTestServer hub = new HubTestServer();

    @Before
    public void syncedDealers() throws Exception {
        SyncedDealers.sync(hub);
    }

    @Test
    public void theDetailShowsTheDealerAndCallsOpensItsSiteAndGivesDirections() {
        // The saved location becomes the directions origin: 32.0809,-81.0912 comes back as the
        // first point of the maps URL.
        saveLocation(32.0809, -81.0912);
        DealersMapActivity activity = search("name", "Hill Country");
        DealerFragment detail = open(activity);

        assertEquals("Hill Country Commercial", text(detail, R.id.textview_name));
        assertEquals("15 Loop Rd", text(detail, R.id.textview_address1));
        assertEquals("Austin TX 78744", text(detail, R.id.textview_address2));
        assertEquals("United States", text(detail, R.id.textview_addresscountry));
        assertEquals("512-555-0106", text(detail, R.id.textview_call));
        assertEquals("https://dealers.example.com/1006", text(detail, R.id.textview_webaddress));

        detail.getView().findViewById(R.id.textView_phone).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial number has +1 in front of the shown 512-555-0106.
        assertEquals(Uri.parse("tel:+1512-555-0106"), call.getData());
        detail.getView().findViewById(R.id.textView_website).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse("https://dealers.example.com/1006"), site.getData());
        detail.getView().findViewById(R.id.textView_getdirections).performClick();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // After the saved origin, the destination is the name, both address lines and the country,
        // with spaces turned into plus signs.
        assertEquals("https://www.google.com/maps/dir/32.0809,-81.0912/Hill+Country+Commercial+15+Loop+Rd+Austin+TX+78744+United+States",
                directions.getDataString());
    }

    @Test
    public void myDealerIsSavedShownBySearchPanelAndCleared() {
        FindDealerActivity finder = Robolectric.buildActivity(FindDealerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 8 is View.GONE: with no dealer saved as the user's, the search panel hides its link.
        assertEquals(8, finder.findViewById(R.id.textview_gotomydealer).getVisibility());

        DealerFragment detail = open(search("name", "Hill Country"));
        CheckBox myDealer = detail.getView().findViewById(R.id.checkbox_default);
        assertFalse(myDealer.isChecked());
        myDealer.performClick();
        // Checking the box stores the shown dealer's id, 1006, as the user's dealer.
        assertEquals(1006L, DealerRepository.getMyDealerId());

        // back on the search panel, its link shows and opens that dealer
        finder = Robolectric.buildActivity(FindDealerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        finder.findViewById(R.id.textview_gotomydealer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail = (DealerFragment) finder.getSupportFragmentManager().findFragmentByTag("DealerFragment");
        assertEquals("Hill Country Commercial", text(detail, R.id.textview_name));
        myDealer = detail.getView().findViewById(R.id.checkbox_default);
        assertTrue(myDealer.isChecked());
        myDealer.performClick();
        // Unchecking stores -1 and hides the link on the panel already open, without rebuilding
        // that panel.
        assertEquals(-1L, DealerRepository.getMyDealerId());
        assertEquals(8, finder.findViewById(R.id.textview_gotomydealer).getVisibility());
    }

    private static DealerFragment open(DealersMapActivity activity) {
        // Position 1 is used, not 0, because the list's adapter is a HeaderViewListAdapter (see
        // SyncedDealers.adapter), whose positions count header views before the dealers. The idle
        // lets the fragment transaction run before the lookup.
        activity.dealersList.performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (DealerFragment) activity.getSupportFragmentManager().findFragmentByTag("DealerFragment");
    }

    private static String text(DealerFragment detail, int id) {
        return ((TextView) detail.getView().findViewById(id)).getText().toString();
    }
}
