/*
 * Shares one service binding among all the ServiceConnections that bind with an equal
 * ConnectionConfig. bind creates one ConnectionRecord per config and adds the caller to it, and
 * unbind removes the caller. When the last caller leaves, a delayed message to
 * ConnectionMessageHandler releases the binding after lingerMillis unless another bind cancels it
 * first. Every access to connectionStatus here holds its lock, which the message handler also
 * takes.
 */
package connection;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

import handlers.CallbackHandler;

import servicebinding.ServiceBinder;

public final class ConnectionSupervisor extends Supervisor {
    public final Context context;
    public volatile Handler handler;
    public final ServiceBinder tracker;
    /**
     * 300000 ms, five minutes: how long a binding with no connections is kept before it is
     * released.
     */
    public final long lingerMillis = 300000;
    public final long timeoutMillis = 5000;
    @GuardedBy("connectionStatus")
    public final HashMap<ConnectionConfig, ConnectionRecord> connectionStatus = new HashMap<>();

    /**
     * Returns whether the config's record is bound at the end of the call. An unknown config gets
     * a new record that starts connecting, while a known config has the caller join its existing
     * record.
     */
    @Override
    public final boolean bind(ConnectionConfig config, ServiceConnection serviceConnection, String str, Executor executor) {
        boolean z;
        synchronized (this.connectionStatus) {
            ConnectionRecord record = this.connectionStatus.get(config);
            if (record == null) {
                record = new ConnectionRecord(this, config);
                record.connections.put(serviceConnection, serviceConnection);
                record.connect(str, executor);
                this.connectionStatus.put(config, record);
            } else {
                // A new bind cancels any pending release for this config, so the linger timer
                // cannot drop a record that is in use again.
                this.handler.removeMessages(0, config);
                // The same ServiceConnection may join a config only once; binding it a second time
                // throws.
                if (record.connections.containsKey(serviceConnection)) {
                    String valueOf = config.toString();
                    throw new IllegalStateException(new StringBuilder(valueOf.length() + 81).append("Trying to bind a GmsServiceConnection that was already connected before.  config=").append(valueOf).toString());
                }
                record.connections.put(serviceConnection, serviceConnection);
                int i = record.state;
                // In state 1 the record already has a component name and binder, so the newcomer
                // is told at once; it must be a ClientServiceConnection or the cast throws.
                if (i == 1) {
                    ClientServiceConnection clientConnection = (ClientServiceConnection) serviceConnection;
                    clientConnection.onServiceConnected(record.componentName, record.binder);
                } else if (i == 2) {
                    record.connect(str, executor);
                }
            }
            z = record.bound;
        }
        return z;
    }

    @Override
    public final void unbind(ConnectionConfig config, ServiceConnection connection, String tag) {
        synchronized (this.connectionStatus) {
            ConnectionRecord record = this.connectionStatus.get(config);
            // Only a connection bound for this config may leave it.
            if (record == null || record.connections.remove(connection) == null) {
                throw new IllegalStateException("Trying to unbind a ServiceConnection that is not bound.  config=" + config);
            }
            // The last connection out releases the binding after lingerMillis, unless a bind comes first.
            if (record.connections.isEmpty()) {
                this.handler.sendMessageDelayed(this.handler.obtainMessage(0, config), this.lingerMillis);
            }
        }
    }

    public ConnectionSupervisor(Context context, Looper looper) {
        ConnectionMessageHandler supervisorHandler = new ConnectionMessageHandler(this);
        // Keeps the application context rather than the caller's, so the supervisor does not hold
        // on to an activity.
        this.context = context.getApplicationContext();
        // Delayed release and timeout messages run on the given looper through
        // ConnectionMessageHandler.
        this.handler = new CallbackHandler(looper, supervisorHandler);
        // Creates the ServiceBinder instance only if none exists, checking again under
        // ServiceBinder.lock so that two threads do not both create one.
        if (ServiceBinder.instance == null) {
            synchronized (ServiceBinder.lock) {
                if (ServiceBinder.instance == null) {
                    ServiceBinder.instance = new ServiceBinder();
                }
            }
        }
        ServiceBinder serviceBinder = ServiceBinder.instance;
        Objects.requireNonNull(serviceBinder, "null reference");
        this.tracker = serviceBinder;
    }
}
