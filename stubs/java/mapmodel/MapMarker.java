package mapmodel;

import android.os.RemoteException;

import dynamic.ValueWrapper;

import mapdelegates.MarkerDelegate;

/**
 * Stand-in (stubs/) for a marker on the map: a handle on the marker the map stand-in recorded.
 */
public final class MapMarker {
    /**
     * Unlike the library's Marker, equals is not overridden, so handles compare by identity.
     */
    public final MarkerDelegate delegate;

    public MapMarker(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    /** The object that {@code delegate.setTag} stored, unwrapped; null when there is none. */
    public Object getTag() {
        try {
            ValueWrapper<?> tag = (ValueWrapper<?>) delegate.getTag();
            return tag == null ? null : tag.value;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
