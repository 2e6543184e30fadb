package connection;

import android.content.ServiceConnection;

import java.util.concurrent.Executor;

/**
 * Binds service connections for clients; ConnectionSupervisor shares one binding per config.
 */
public abstract class Supervisor {

    /**
     * Binds the connection to the service that config names, and tells whether the service is bound.
     * tag names the caller; executor, when given (API 29 and up), runs the connection's callbacks.
     */
    public abstract boolean bind(ConnectionConfig config, ServiceConnection connection, String tag, Executor executor);

    /**
     * Unbinds the connection that bind bound for config; the service is released a while after the last
     * connection leaves. tag names the caller; a connection not bound for config throws IllegalStateException.
     */
    public abstract void unbind(ConnectionConfig config, ServiceConnection connection, String tag);
}
