/*
 * Abstract BaseComponent subclass with a no-argument constructor and one that takes a
 * Preconditions object.
 */
package plugin;

import core.BaseComponent;
import internal.Preconditions;

public abstract class PluginBase extends BaseComponent {
    public PluginBase(Preconditions preconditions) {
    }

    public PluginBase() {
    }
}
