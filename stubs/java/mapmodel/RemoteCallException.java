package mapmodel;

import android.os.RemoteException;

/**
 * Stand-in (stubs/) for the map library's unchecked wrapper of a failed call into the map.
 */
public final class RemoteCallException extends RuntimeException {
    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
