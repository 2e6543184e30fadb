package camera;

import dynamic.RemoteObject;

/**
 * Stand-in (stubs/) for the map's camera update: the move that the map stand-in applies in
 * {@code moveCamera} (a target, or bounds with their padding).
 */
public final class CameraChange {
    public final RemoteObject remoteObject;

    public CameraChange(RemoteObject remoteObject) {
        this.remoteObject = remoteObject;
    }
}
