/*
 * Binds and unbinds Android services. bindCompat uses the executor-based bindService overload on
 * API 29 and above when an executor is given, and the classic overload otherwise. unbind swallows
 * the exceptions thrown when the connection is not bound.
 */
package servicebinding;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public class ServiceBinder {
    @Nullable
    public static volatile ServiceBinder instance;
    public static final Object lock = new Object();
    public ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();

    public static final boolean bindCompat(Context context, Intent intent, ServiceConnection serviceConnection, int flags, @Nullable Executor executor) {
        // Both conditions are needed: the executor overload exists only from Q on, and a null
        // executor falls back to the classic overload, which delivers callbacks on the main
        // thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
            return context.bindService(intent, flags, executor, serviceConnection);
        }
        // Returns whether the system accepted the bind request.
        return context.bindService(intent, serviceConnection, flags);
    }

    public void unbind(Context context, ServiceConnection serviceConnection) {
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
            // The connection was not bound or is already gone.
        }
    }
}
