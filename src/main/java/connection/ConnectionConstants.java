/*
 * Holds STATE_IDLE, the constant zero, on a subclass of AccountInterface.Stub.
 */
package connection;

public class ConnectionConstants extends AccountInterface.Stub {
    public static final int STATE_IDLE;

    static {
        STATE_IDLE = 0;
    }
}
