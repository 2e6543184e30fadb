package mapdelegates;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import dynamic.RemoteObject;
import dynamic.ValueWrapper;

import java.util.ArrayList;
import java.util.List;

import map.MapController;

import mapcamera.CameraFactoryDelegate;

import mapmodel.MarkerSpec;

/**
 * Stand-in (stubs/) for the map itself, in place of Play services' renderer: it records the markers
 * (position, icon, anchor, tag), the camera (its target, and the bounds and padding of the last
 * move to bounds), the my-location switch and the marker-click listener.
 */
public final class MapDelegate {
    public final List<MarkerDelegate> markers = new ArrayList<>();
    public CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    public LatLngBounds bounds;
    public int boundsPadding;
    public boolean myLocationEnabled;
    public MapController.OnMarkerClickListener markerClickListener;

    public void clear() throws RemoteException {
        markers.clear();
    }

    public MarkerDelegate addMarker(MarkerSpec spec) throws RemoteException {
        MarkerDelegate marker = new MarkerDelegate(spec.position, spec.icon, spec.anchorU, spec.anchorV);
        markers.add(marker);
        return marker;
    }

    /** Moves to a LatLng (the zoom stays) or frames a {@link CameraFactoryDelegate.Bounds} around its centre. */
    public void moveCamera(RemoteObject update) throws RemoteException {
        Object move = ((ValueWrapper<?>) update).value;
        LatLng target;
        // The zoom stays for bounds too, where the library picks the greatest zoom that fits them
        // inside the padding; nor does this throw for a map not yet laid out, as the library does.
        if (move instanceof CameraFactoryDelegate.Bounds) {
            bounds = ((CameraFactoryDelegate.Bounds) move).bounds;
            boundsPadding = ((CameraFactoryDelegate.Bounds) move).padding;
            target = bounds.getCenter();
        } else {
            target = (LatLng) move;
        }
        cameraPosition = new CameraPosition(target, cameraPosition.zoom, 0, 0);
    }

    public CameraPosition getCameraPosition() throws RemoteException {
        return cameraPosition;
    }

    public void setMyLocationEnabled(boolean enabled) throws RemoteException {
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(MapController.OnMarkerClickListener listener) throws RemoteException {
        markerClickListener = listener;
    }
}
