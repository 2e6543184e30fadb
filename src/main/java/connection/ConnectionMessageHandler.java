/*
 * Runs the delayed work for ConnectionSupervisor on its handler thread. Message 0 is sent when a
 * config's last connection unbinds; it releases that config's binding unless a connection rejoined
 * in the meantime. Message 1 reports a record still in state 3 as a timeout and drives it through
 * onServiceDisconnected. Both paths hold the lock on connectionStatus, the same lock that bind and
 * unbind take, so they never run in the middle of either.
 */
package connection;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.Objects;

import servicebinding.ServiceBinder;

public final class ConnectionMessageHandler implements Handler.Callback {
    public final ConnectionSupervisor supervisor;

    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            synchronized (this.supervisor.connectionStatus) {
                ConnectionConfig key = (ConnectionConfig) message.obj;
                ConnectionRecord info = this.supervisor.connectionStatus.get(key);
                // A record that has already left state 3, or is gone, is ignored, so a late
                // timeout does nothing.
                if (info != null && info.state == 3) {
                    String valueOf = String.valueOf(key);
                    Log.e("GmsClientSupervisor", new StringBuilder(valueOf.length() + 47).append("Timeout waiting for ServiceConnection callback ").append(valueOf).toString(), new Exception());
                    ComponentName componentName = info.componentName;
                    if (componentName == null) {
                        Objects.requireNonNull(key);
                        componentName = null;
                    }
                    if (componentName == null) {
                        String str = key.packageName;
                        Objects.requireNonNull(str, "null reference");
                        componentName = new ComponentName(str, "unknown");
                    }
                    // The record receives the disconnect itself, with its own component name when
                    // it has one, or else a placeholder built from the config's package name.
                    info.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
        synchronized (this.supervisor.connectionStatus) {
            ConnectionConfig key2 = (ConnectionConfig) message.obj;
            ConnectionRecord info2 = this.supervisor.connectionStatus.get(key2);
            // A bind during the linger window adds a connection, so a non-empty record is kept.
            if (info2 != null && info2.connections.isEmpty()) {
                if (info2.bound) {
                    // The binding is being released, so any pending timeout check for this config
                    // is cancelled.
                    info2.supervisor.handler.removeMessages(1, info2.config);
                    ConnectionSupervisor connectionSupervisor = info2.supervisor;
                    ServiceBinder serviceBinder = connectionSupervisor.tracker;
                    Context context = connectionSupervisor.context;
                    Objects.requireNonNull(serviceBinder);
                    try {
                        context.unbindService(info2);
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
                    }
                    // Marked unbound in state 2 even if unbindService threw, and then dropped from
                    // the map.
                    info2.bound = false;
                    info2.state = 2;
                }
                this.supervisor.connectionStatus.remove(key2);
            }
        }
        return true;
    }

    public ConnectionMessageHandler(ConnectionSupervisor connectionSupervisor) {
        this.supervisor = connectionSupervisor;
    }
}
