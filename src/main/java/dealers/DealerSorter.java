/*
 * Gives each dealer a truncated whole-mile distance from a location and reorders the given list
 * nearest first.
 */
package dealers;

import android.location.Location;

import app.hub.Dealer;

import com.google.android.gms.maps.model.LatLng;

import geo.DistanceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DealerSorter {

    /**
     * Sorts a set of dealers by their distance from the given location.
     * Without a location every distance is set to 0.
     */
    public static ArrayList<Dealer> sortByDistance(Location location, ArrayList<Dealer> dealers) {
        LatLng latLng = location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null;

        Iterator iterator = dealers.iterator();
        while(iterator.hasNext()) {
            final Dealer dealer = (Dealer)iterator.next();
            dealer.getLatLng();
            // Meters are divided by 1609.34 and truncated: 3000 m is 1.86, stored as 1.
            dealer.setDistance((int)((latLng != null) ? (DistanceUtils.distanceMeters(latLng, dealer.getLatLng()) / 1609.34) : 0));
            // Both distance fields end up equal, so either comparator or adapter mode sees the
            // same value.
            dealer.setDistanceRelative(dealer.getDistance());
        }
        // The same list is sorted in place and returned; equal distances keep their input order.
        Collections.sort((List)dealers, (Comparator)DistanceComparator.BY_DISTANCE);

        return dealers;
    }
}
