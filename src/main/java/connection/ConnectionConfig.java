/*
 * Describes a binding as action, package and flags, with value equality over all three so that
 * equal configs can share one binding as a map key.
 */
package connection;

import android.content.Intent;

import java.util.Objects;

/**
 * What a shared binding binds: the service that answers an action in a package, with the bind flags.
 * Equal configs share one binding in ConnectionSupervisor.
 */
public final class ConnectionConfig {
    public final String action;
    public final String packageName;
    public final int bindFlags;

    public ConnectionConfig(String action, String packageName, int bindFlags) {
        this.action = action;
        this.packageName = packageName;
        this.bindFlags = bindFlags;
    }

    /** The intent that binds the service. */
    public Intent getIntent() {
        // A new Intent on each call, limited to packageName.
        return new Intent(action).setPackage(packageName);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ConnectionConfig)) {
            return false;
        }
        ConnectionConfig other = (ConnectionConfig) obj;
        // All three parts count. Configs with the same action and package but different flags are
        // two separate bindings.
        return Objects.equals(action, other.action) && Objects.equals(packageName, other.packageName)
                && bindFlags == other.bindFlags;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so configs work as hash keys.
        return Objects.hash(action, packageName, bindFlags);
    }

    @Override
    public String toString() {
        // Leaves the flags out, so two unequal configs can print the same text.
        return action + " in " + packageName;
    }
}
