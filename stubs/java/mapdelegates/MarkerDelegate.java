package mapdelegates;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import dynamic.RemoteObject;

import symbols.Symbol;

/**
 * Stand-in (stubs/) for the map's side of one marker: it records the marker's position, icon,
 * anchor and tag.
 */
public final class MarkerDelegate {
    /**
     * Fixed once made: there is no setPosition, setIcon or remove as in the library.
     */
    public final LatLng position;
    public final Symbol icon;
    public final float anchorU;
    public final float anchorV;
    private RemoteObject tag;

    public MarkerDelegate(LatLng position, Symbol icon, float anchorU, float anchorV) {
        this.position = position;
        this.icon = icon;
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    public void setTag(RemoteObject tag) throws RemoteException {
        this.tag = tag;
    }

    public RemoteObject getTag() throws RemoteException {
        return tag;
    }
}
