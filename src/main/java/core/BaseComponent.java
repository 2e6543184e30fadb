package core;

/**
 * The base of the project's plug-in components (plugin.PluginBase); it holds nothing of its own.
 */
public abstract class BaseComponent {
}
