/*
 * Setters only store each switch in a public field; unlike Play services' delegate, no map's UI
 * changes.
 */
package mapdelegates;

import android.os.RemoteException;

/**
 * Stand-in (stubs/) for the map's UI settings: it records the switches that the app sets.
 */
public final class UiSettingsDelegate {
    public boolean myLocationButtonEnabled;
    public boolean mapToolbarEnabled;
    public boolean zoomControlsEnabled;
    public boolean rotateGesturesEnabled;
    public boolean tiltGesturesEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
        myLocationButtonEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) throws RemoteException {
        mapToolbarEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) throws RemoteException {
        zoomControlsEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
        rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
        tiltGesturesEnabled = enabled;
    }
}
