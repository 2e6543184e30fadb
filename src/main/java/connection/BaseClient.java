/*
 * Holds only the Callbacks interface, which extends Play services' BaseConnectionCallbacks.
 */
package connection;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * The callbacks of a client of a bound service.
 */
public final class BaseClient {

    /**
     * Private, because the class only holds the nested interface.
     */
    private BaseClient() {
    }

    /** Play services' BaseConnectionCallbacks: onConnected, onConnectionSuspended. */
    public interface Callbacks extends BaseGmsClient.BaseConnectionCallbacks {
    }
}
