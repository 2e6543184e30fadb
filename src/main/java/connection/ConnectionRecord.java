/*
 * Binds one config's service and fans the system's callbacks out to registered client connections.
 * connect sets state and starts a timeout message, and the callbacks cancel that message and
 * update binder and state while holding the supervisor's lock.
 */
package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import servicebinding.ServiceBinder;

/**
 * One shared binding of a ConnectionSupervisor: the connection the system calls, which passes each
 * call on to the client connections registered on it. state is 3 while binding, 1 when connected and
 * 2 when disconnected or not bound. Read and written under the supervisor's connectionStatus lock.
 */
public final class ConnectionRecord implements ServiceConnection {
    public final ConnectionSupervisor supervisor;
    public final ConnectionConfig config;
    /**
     * A HashMap with no locking of its own, so any change to it must hold connectionStatus, as the
     * callbacks do.
     */
    public final Map<ServiceConnection, ServiceConnection> connections = new HashMap<>();
    public int state = 2;
    public boolean bound;
    public ComponentName componentName;
    public IBinder binder;

    public ConnectionRecord(ConnectionSupervisor supervisor, ConnectionConfig config) {
        this.supervisor = supervisor;
        this.config = config;
    }

    /**
     * Binds the config's service. A bind that starts waits timeoutMillis for the connection (what 1);
     * one that fails leaves the record not bound, in state 2.
     */
    public void connect(String tag, Executor executor) {
        // Set to 3 before binding, so the record already reads as binding while bindCompat runs.
        state = 3;
        bound = ServiceBinder.bindCompat(supervisor.context, config.getIntent(), this, config.bindFlags, executor);
        if (bound) {
            // The message carries config as its object, so removeMessages(1, config) in the
            // callbacks cancels only this record's timeout. Example: with timeoutMillis 5000 and
            // no connection, message 1 reaches the handler after 5s.
            supervisor.handler.sendMessageDelayed(supervisor.handler.obtainMessage(1, config), supervisor.timeoutMillis);
        } else {
            state = 2;
            // A bind that failed is still released through the tracker, so the record keeps no
            // system binding.
            supervisor.tracker.unbind(supervisor.context, this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (supervisor.connectionStatus) {
            // The connection has arrived, so this config's pending timeout is cancelled first.
            supervisor.handler.removeMessages(1, config);
            binder = service;
            componentName = name;
            // Every registered client is told before state becomes 1, and all of it happens under
            // the lock. Anyone who reads state 1 therefore also finds binder and componentName
            // set.
            for (ServiceConnection connection : connections.values()) {
                connection.onServiceConnected(name, service);
            }
            state = 1;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (supervisor.connectionStatus) {
            supervisor.handler.removeMessages(1, config);
            binder = null;
            // componentName is updated on disconnect too, so it keeps the last service seen.
            componentName = name;
            for (ServiceConnection connection : connections.values()) {
                connection.onServiceDisconnected(name);
            }
            // bound stays true, so the binding stays in place and the system can reconnect it,
            // which would bring the record back to state 1.
            state = 2;
        }
    }
}
