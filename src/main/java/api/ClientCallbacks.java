package api;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;

/**
 * A client's connection callbacks: Play services' ConnectionCallbacks (onConnected, onConnectionSuspended).
 */
public interface ClientCallbacks extends ConnectionCallbacks {
}
