/*
 * A single query, isConnected, that reports whether a connection is up.
 */
package connection;

public interface ConnectionStatus {

    boolean isConnected();
}
