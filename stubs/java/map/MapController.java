package map;

import android.os.RemoteException;

import mapdelegates.MapDelegate;
import mapdelegates.UiSettingsDelegate;

import camera.CameraChange;

import mapmodel.MapMarker;
import mapmodel.RemoteCallException;

/**
 * Stand-in (stubs/) for the map (Google's map renderer can't run here): {@link #delegate} records
 * what the app does to the map, and {@link #clickMarker} taps a marker.
 */
public final class MapController {

    /** Called when a marker is tapped; true when the tap was handled. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(MapMarker marker);
    }

    public final MapDelegate delegate = new MapDelegate();
    private final UiSettings uiSettings = new UiSettings(new UiSettingsDelegate());

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraChange update) {
        try {
            delegate.moveCamera(update.remoteObject);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /** A tap on the marker at {@code index} of {@code delegate.markers}, as the user would make it. */
    public boolean clickMarker(int index) {
        OnMarkerClickListener listener = delegate.markerClickListener;
        // A false result sets off nothing here; the library's map then moves the camera to the
        // marker and shows its info window.
        return listener != null && listener.onMarkerClick(new MapMarker(delegate.markers.get(index)));
    }
}
