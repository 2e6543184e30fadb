package mapdelegates;

import android.os.RemoteException;

import dynamic.RemoteObject;
import dynamic.ValueWrapper;

/**
 * Stand-in (stubs/) for the map's marker-icon factory: an icon is the drawable's resource id.
 */
public final class IconFactoryDelegate {
    public RemoteObject fromResource(int resourceId) throws RemoteException {
        return new ValueWrapper<>(resourceId);
    }
}
