package symbols;

import dynamic.RemoteObject;

/**
 * Stand-in (stubs/) for a map marker's icon: it holds what the icon factory made, a
 * {@code ValueWrapper} of the drawable's resource id.
 */
public final class Symbol {
    public final RemoteObject remoteObject;

    public Symbol(RemoteObject remoteObject) {
        this.remoteObject = remoteObject;
    }
}
