/*
 * Turns Location.distanceBetween, which writes its answer into an array, into a method that
 * returns it.
 */
package geo;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * The distance between two points on the earth.
 */
public final class DistanceUtils {

    private DistanceUtils() {
    }

    /** In metres, along the WGS84 ellipsoid. */
    public static double distanceMeters(LatLng from, LatLng to) {
        // distanceBetween needs an array of at least one element; only index 0, the distance, is
        // requested, and the float widens to double.
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }
}
