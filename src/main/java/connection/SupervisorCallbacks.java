package connection;

import api.ClientCallbacks;

/**
 * Implements BaseClient.Callbacks around the given client and adds no behaviour of its own.
 */
public final class SupervisorCallbacks implements BaseClient.Callbacks {
    public final ClientCallbacks client;

    public SupervisorCallbacks(ClientCallbacks client) {
        this.client = client;
    }
}
