package internal;

/**
 * The argument type that tells PluginBase's second constructor from its first; it carries nothing.
 */
public final class Preconditions {
}
