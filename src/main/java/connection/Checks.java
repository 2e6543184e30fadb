/*
 * Forwards null checks to Play services' Preconditions.
 */
package connection;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Play services' argument checks, under the name the dealer search calls them by.
 */
public final class Checks {

    private Checks() {
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        // Returns reference when it isn't null, so the check can wrap an assignment. Otherwise it
        // throws NullPointerException with errorMessage.
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
