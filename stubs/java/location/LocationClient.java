package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in (stubs/) for Play services' location client (a GoogleApiClient with the location API),
 * which can't run here. {@link #connect} reports the connection on the given looper, as the real
 * client does; {@link #getLastLocation} gives the newest last-known location of Android's
 * LocationManager (on a device its GPS or network fix; in a test, the one the test sets there).
 */
public final class LocationClient {
    private final Context context;
    private final Handler handler;
    private final GoogleApiClient.ConnectionCallbacks callbacks;

    public LocationClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
        this.context = context;
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
    }

    public void connect() {
        handler.post(() -> callbacks.onConnected(null));
    }

    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Needs the location permission, as the real call does. */
    @SuppressWarnings("MissingPermission")
    public Location getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
