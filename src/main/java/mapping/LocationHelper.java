/*
 * Converts between Location, LatLng and the comma-separated text kept in the preferences, and
 * wraps a camera-target update from the shared factory in a CameraChange.
 */
package mapping;

import android.location.Location;
import android.os.RemoteException;

import camera.CameraChange;

import com.google.android.gms.maps.model.LatLng;

import mapcamera.CameraFactoryDelegate;

import mapmodel.RemoteCallException;

/**
 * Map helpers: a LatLng's text form, as the preferences keep it ("lat,lng"), a Location as a LatLng,
 * and a camera move to a point.
 */
public final class LocationHelper {

    /** The map's camera-update factory. */
    public static CameraFactoryDelegate cameraFactory = new CameraFactoryDelegate();

    private LocationHelper() {
    }

    /** Reads what {@link #formatLatLng} wrote. */
    public static LatLng parseLatLng(String text) {
        // Expects exactly the formatLatLng form: text without a comma throws
        // ArrayIndexOutOfBoundsException, and a part that is not a number throws
        // NumberFormatException.
        String[] parts = text.split(",");
        return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
    }

    public static String formatLatLng(LatLng latLng) {
        // Uses Double's default text, which parses back to the same values: 45.5 and -122.25 give
        // "45.5,-122.25".
        return latLng.latitude + "," + latLng.longitude;
    }

    public static LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /** Moves the camera's target to the point; the zoom stays. */
    public static CameraChange centerOn(LatLng target) {
        try {
            return new CameraChange(cameraFactory.newLatLng(target));
        } catch (RemoteException e) {
            // The checked RemoteException is rethrown unchecked, so callers need no try.
            throw new RemoteCallException(e);
        }
    }
}
