/*
 * Declares a binder interface, with Stub as its local Binder side.
 */
package connection;

import android.os.Binder;

/**
 * The binder interface through which a service asks for the account; Stub is its local side.
 */
public interface AccountInterface {

    /**
     * Stub is a Binder, so an instance can be handed over a bound connection.
     */
    class Stub extends Binder {
    }
}
