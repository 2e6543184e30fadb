/*
 * Checks the dealer map screen against dealers synced from the hub stub. Searches by name, zip or
 * the user's location list the matches nearest first, both as rows and as map markers in the same
 * order, and the camera frames them. SyncedDealers supplies the search, the saved location and
 * readers for the listed rows and the markers. The map's delegate keeps the markers, bounds and
 * camera position for the test to read. Other tests cover opening a dealer from a row or a marker,
 * back closing the detail first, the camera target kept across visits and the location-permission
 * flow.
 */
package com.renmeto.hino.hinotrucks.ui.dealers;

import static dealers.SyncedDealers.adapter;
import static dealers.SyncedDealers.listed;
import static dealers.SyncedDealers.marked;
import static dealers.SyncedDealers.saveLocation;
import static dealers.SyncedDealers.search;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.prefs.PreferenceStore;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import app.hub.HubTestServer;

import com.renmeto.hino.R;

import common.AppContextHolder;

import dealers.DealerFragment;
import dealers.SyncedDealers;

import dynamic.ValueWrapper;

import java.util.List;

import mapdelegates.MapDelegate;
import mapdelegates.MarkerDelegate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DealersMapActivityTest {

    private static final LatLng AUSTIN = new LatLng(30.2672, -97.7431);
    private static final LatLng SAVANNAH = new LatLng(32.0809, -81.0912);
    /**
     * The eight dealer ids in order of distance from SAVANNAH, as both location-based tests expect
     * them.
     */
    private static final List<Long> BY_SAVANNAH = asList(1008L, 1007L, 1005L, 1004L, 1006L, 1003L, 1002L, 1001L);

    @Rule
    public HubTestServer hub = new HubTestServer();

    @Before
    public void syncedDealers() throws Exception {
        // Dealers are synced before each test, so every search runs over the same rows.
        SyncedDealers.sync(hub);
    }

    @Test
    public void searchByNameListsTheMatchesNearestFirstAsRowsAndMarkers() throws Exception {
        // Distances are measured from the saved location, here AUSTIN.
        saveLocation(AUSTIN.latitude, AUSTIN.longitude);
        DealersMapActivity activity = search("name", "tx");

        assertEquals("Hino Dealers", activity.dealerListHeader.getText().toString());
        // Three dealers match "tx", listed nearest AUSTIN first.
        assertEquals(asList(1006L, 1005L, 1004L), listed(activity));
        assertEquals(listed(activity), marked(activity));
        View row = adapter(activity).getView(0, null, activity.dealersList);
        assertEquals("Hill Country Commercial", ((TextView) row.findViewById(R.id.textview_name)).getText().toString());
        // The first row's distance from the saved location rounds to 0 mi.
        assertEquals("0 mi", ((TextView) row.findViewById(R.id.textview_distance)).getText().toString());

        MapDelegate map = activity.googleMap.delegate;
        MarkerDelegate ultimate = map.markers.get(0);
        // The first marker sits at AUSTIN with the ultimate icon, anchored at its centre, while
        // the next marker uses the plain icon.
        assertEquals(AUSTIN, ultimate.position);
        assertEquals(0.5f, ultimate.anchorU, 0f);
        assertEquals(0.5f, ultimate.anchorV, 0f);
        assertEquals(R.drawable.ic_marker_ultimate, ((ValueWrapper<?>) ultimate.icon.remoteObject).value);
        assertEquals(R.drawable.ic_marker, ((ValueWrapper<?>) map.markers.get(1).icon.remoteObject).value);
        // three results: the camera frames them all, and the user beside the nearest
        for (MarkerDelegate marker : map.markers) {
            assertTrue(map.bounds.contains(marker.position));
        }
        // The padding comes from mapLatLngBoundsPadding, cut to whole pixels by the cast.
        assertEquals((int) activity.getResources().getDimension(R.dimen.mapLatLngBoundsPadding), map.boundsPadding);
    }

    @Test
    public void searchByZipRanksEveryDealerFromTheZipEvenWithoutTheUsersLocation() throws Exception {
        DealersMapActivity activity = search("zip", "75226");

        // All eight dealers are ranked from the zip's position even though no location is saved.
        List<Long> byDistanceFromDallas = asList(1004L, 1006L, 1005L, 1007L, 1008L, 1003L, 1002L, 1001L);
        assertEquals(byDistanceFromDallas, listed(activity));
        assertEquals(byDistanceFromDallas, marked(activity));
        // more than six results: the camera frames the first five
        LatLngBounds bounds = activity.googleMap.delegate.bounds;
        // SAVANNAH lies inside the framed bounds, while the other point checked lies outside them.
        assertTrue(bounds.contains(SAVANNAH));
        assertFalse(bounds.contains(new LatLng(33.7701, -118.1937)));
    }

    @Test
    public void noMatchSaysSoAndCentersOnTheUser() {
        saveLocation(SAVANNAH.latitude, SAVANNAH.longitude);
        DealersMapActivity activity = search("name", "Nowhere");

        assertEquals("No dealers found", activity.dealerListHeader.getText().toString());
        assertTrue(activity.googleMap.delegate.markers.isEmpty());
        // With no marker to frame, the camera targets the saved location.
        assertEquals(SAVANNAH, activity.googleMap.delegate.cameraPosition.target);
    }

    @Test
    public void aRowAndAMarkerOpenTheirDealerAndBackClosesTheDetailFirst() {
        // No location is saved here, so the order differs from the Austin search: row 1 opens
        // dealer 1004 and marker 2 opens dealer 1006.
        DealersMapActivity activity = search("name", "tx");

        // the list's first position is its header
        activity.dealersList.performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1004L, detail(activity).dealerId);
        // Back with the detail open removes the detail fragment and leaves the activity running.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(detail(activity));
        assertFalse(activity.isFinishing());

        // clickMarker returns true when the click is handled, and the marker's dealer opens in the
        // detail.
        assertTrue(activity.googleMap.clickMarker(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1006L, detail(activity).dealerId);
    }

    @Test
    public void theCameraTargetIsSavedOnStopAndRestoredNextTime() {
        ActivityController<DealersMapActivity> controller = Robolectric.buildActivity(DealersMapActivity.class,
                new Intent(AppContextHolder.context, DealersMapActivity.class).putExtra("zip", "31401")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LatLng target = controller.get().googleMap.delegate.cameraPosition.target;
        // Stopping the activity stores the camera target for the next visit.
        controller.pause().stop();

        // no search extra: nothing moves the camera after the restore
        DealersMapActivity next = search(null, null);
        assertEquals(target, next.googleMap.delegate.cameraPosition.target);
    }

    @Test
    public void aFirstVisitByMyLocationIsRankedFromTheDevicesLocationOnceItArrives() throws Exception {
        // The permission is granted before the activity starts, so the device location can be read
        // straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        deviceLocation(SAVANNAH);

        DealersMapActivity activity = search("my_location", null);

        // The device location is saved as "latitude,longitude" under pref_key_last_location.
        assertEquals(SAVANNAH.latitude + "," + SAVANNAH.longitude,
                PreferenceStore.getInstance(activity).getDefaultPrefs().getString("pref_key_last_location", null));
        assertTrue(activity.googleMap.delegate.myLocationEnabled);
        assertEquals(BY_SAVANNAH, listed(activity));
        assertEquals(BY_SAVANNAH, marked(activity));
        // The second ranked row is 223 mi from SAVANNAH.
        assertEquals("223 mi", distance(activity, 1));
    }

    @Test
    public void withoutTheLocationPermissionItIsAskedForAndTheLocationIsReadOnceGiven() {
        deviceLocation(SAVANNAH);
        DealersMapActivity activity = search("my_location", null);

        assertTrue(asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Until the permission is granted, nothing is saved and the map's my-location layer stays
        // off.
        assertNull(PreferenceStore.getInstance(activity).getDefaultPrefs().getString("pref_key_last_location", null));
        assertFalse(activity.googleMap.delegate.myLocationEnabled);
        // With no location yet, the row's distance shows 0 mi.
        assertEquals("0 mi", distance(activity, 1));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine location granted and coarse denied: fine alone is enough for the list to be ranked
        // again from the device location.
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BY_SAVANNAH, listed(activity));
        assertEquals("223 mi", distance(activity, 1));
    }

    /** The device's last known location, as the location stand-in reads it from LocationManager. */
    private static void deviceLocation(LatLng at) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(at.latitude);
        location.setLongitude(at.longitude);
        // The fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static String distance(DealersMapActivity activity, int row) {
        // Builds a fresh row view for the adapter position and reads its distance text.
        View view = adapter(activity).getView(row, null, activity.dealersList);
        return ((TextView) view.findViewById(R.id.textview_distance)).getText().toString();
    }

    private static DealerFragment detail(DealersMapActivity activity) {
        // Returns null when no detail fragment is attached.
        return (DealerFragment) activity.getSupportFragmentManager().findFragmentByTag("DealerFragment");
    }
}
