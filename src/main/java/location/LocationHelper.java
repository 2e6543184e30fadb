/*
 * Acts as the location client's connection callback. On connect it checks the location permission
 * and requests it if neither fine nor coarse is granted; otherwise it reads the last known
 * location. A non-null location is saved as lat,lng text in the preferences and passed to the
 * activity. The activity must implement Listener, and apiClient must be set before the client
 * connects.
 */
package location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.prefs.PreferenceStore;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The map screen's location: when the location client connects, the device's last location is
 * saved as "pref_key_last_location" (in the text form of {@link mapping.LocationHelper}) and handed
 * to the activity, a {@link Listener}. Without the location permission it asks for it.
 */
public class LocationHelper implements GoogleApiClient.ConnectionCallbacks {

    /** Told of the user's location. */
    public interface Listener {
        void onLocationChanged(Location location);
    }

    /** The request code of the location permission request, which the activity's result answers. */
    public static final int PERMISSION_REQUEST_CODE = 0;

    public final Activity activity;
    public final Context context;
    public final View rootView;
    public LocationClient apiClient;

    public LocationHelper(Activity activity, View rootView) {
        this.activity = activity;
        this.context = activity;
        this.rootView = rootView;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Either fine or coarse permission is enough; the request is made only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The answer reaches the activity's permission result with code 0, and nothing here
            // reads the location again after a grant.
            ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
            return;
        }
        Location location = apiClient.getLastLocation();
        // getLastLocation can return null when no fix is cached; then nothing is saved or
        // reported.
        if (location != null) {
            String text = mapping.LocationHelper.formatLatLng(mapping.LocationHelper.toLatLng(location));
            // apply() writes in the background, and the listener is told without waiting for it.
            PreferenceStore.getInstance(context).newEditor().putString("pref_key_last_location", text).apply();
            ((Listener) activity).onLocationChanged(location);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }
}
