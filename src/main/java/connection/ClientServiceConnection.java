/*
 * Keeps the name and binder that the system hands to onServiceConnected, and clears the binder on
 * disconnect.
 */
package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * A client's connection to a shared binding: it holds the service's binder while connected, for the
 * client to call the service through.
 */
public class ClientServiceConnection implements ServiceConnection {
    /**
     * volatile, because system callbacks write these fields while other threads may read them.
     */
    public volatile ComponentName componentName;
    public volatile IBinder binder;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        componentName = name;
        binder = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // componentName keeps the last name, so only a null binder shows that the connection is
        // lost.
        binder = null;
    }
}
