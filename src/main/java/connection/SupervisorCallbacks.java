/*
 * Adapts a ClientCallbacks to BaseClient.Callbacks by passing each connect and suspend event, with
 * its hint or cause, straight to the wrapped client.
 */
package connection;

import android.os.Bundle;

import api.ClientCallbacks;

public final class SupervisorCallbacks implements BaseClient.Callbacks {
    public final ClientCallbacks client;

    public SupervisorCallbacks(ClientCallbacks client) {
        this.client = client;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        client.onConnected(connectionHint);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        client.onConnectionSuspended(cause);
    }
}
