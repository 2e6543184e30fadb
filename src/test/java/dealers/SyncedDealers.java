/*
 * Helpers for the dealer tests. sync fills the dealer table and makes AsyncTask work run inline.
 * search builds the map screen from one intent extra and idles the main looper until its results
 * are shown. listed and marked read back the dealer ids in the list rows and on the map markers.
 * Call sync before search so the screen's query finds dealers.
 */
package dealers;

import android.content.Intent;
import android.os.Looper;

import app.hub.Dealer;
import app.hub.HubTestServer;
import app.prefs.PreferenceStore;

import com.renmeto.hino.hinotrucks.ui.dealers.DealersMapActivity;

import common.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import mapdelegates.MarkerDelegate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * The dealer tests' data, from a sync against the hub server stub; the map screen opened on a
 * search; its rows and markers as dealer ids.
 */
public final class SyncedDealers {

    private SyncedDealers() {
    }

    /** Fills the dealer table by a sync against the hub server stub, as the home screen runs it. */
    public static void sync(HubTestServer hub) throws Exception {
        hub.sync();
        // AsyncTask's background work runs at once; its result still comes through the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The user's location as the location stand-in leaves it. */
    public static void saveLocation(double latitude, double longitude) {
        // The location is stored as one string, latitude then longitude joined by a comma, so
        // 32.0809 and -81.0912 give 32.0809,-81.0912.
        PreferenceStore.getInstance(AppContextHolder.context).newEditor().putString("pref_key_last_location", latitude + "," + longitude).apply();
    }

    /** The map screen opened with one search extra (none when key is null), its results shown. */
    public static DealersMapActivity search(String key, String value) {
        Intent intent = new Intent(AppContextHolder.context, DealersMapActivity.class);
        if (key != null) {
            intent.putExtra(key, value);
        }
        DealersMapActivity activity = Robolectric.buildActivity(DealersMapActivity.class, intent).setup().get();
        // The idle runs the looper work posted during setup, including AsyncTask results, so the
        // list is filled when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static DealerListAdapter adapter(DealersMapActivity activity) {
        // The list view wraps the DealerListAdapter in a HeaderViewListAdapter. The cast throws
        // ClassCastException if the list holds any other adapter.
        return (DealerListAdapter) ((android.widget.HeaderViewListAdapter) activity.dealersList.getAdapter()).getWrappedAdapter();
    }

    public static List<Long> listed(DealersMapActivity activity) {
        List<Long> ids = new ArrayList<>();
        DealerListAdapter adapter = adapter(activity);
        // Only the wrapped adapter's rows are counted, so header views are left out and index i
        // follows the list's dealer order.
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(adapter.getItem(i).getId());
        }
        return ids;
    }

    /** The dealers that the map's markers carry as tags, in the order they were placed. */
    public static List<Long> marked(DealersMapActivity activity) throws Exception {
        List<Long> ids = new ArrayList<>();
        for (MarkerDelegate marker : activity.googleMap.delegate.markers) {
            // Each tag is a ValueWrapper holding the Dealer, and unwrapping it gives ids in marker
            // placement order.
            ids.add(((Dealer) ((dynamic.ValueWrapper<?>) marker.getTag()).value).getId());
        }
        return ids;
    }
}
