package mapcamera;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import dynamic.RemoteObject;
import dynamic.ValueWrapper;

/**
 * Stand-in (stubs/) for the map's camera-update factory: a move to a target is that LatLng, a move
 * to bounds is a {@link Bounds}, each wrapped for the map stand-in's {@code moveCamera}.
 */
public final class CameraFactoryDelegate {

    /** Bounds to frame, with the padding in pixels around them. */
    public static final class Bounds {
        public final LatLngBounds bounds;
        public final int padding;

        public Bounds(LatLngBounds bounds, int padding) {
            this.bounds = bounds;
            this.padding = padding;
        }
    }

    public RemoteObject newLatLng(LatLng target) throws RemoteException {
        return new ValueWrapper<>(target);
    }

    public RemoteObject newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException {
        return new ValueWrapper<>(new Bounds(bounds, padding));
    }
}
