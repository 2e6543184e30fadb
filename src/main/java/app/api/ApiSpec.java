/*
 * Describes a client API with three public fields fixed at construction: a name, the builder that
 * makes its client from options, and the key the client is kept under. The constructor's type
 * parameter C ties the builder and the key to the same client type, though the fields themselves
 * keep only wildcards.
 */
package app.api;

/**
 * The description of a client API: its name, the builder of its client and the key under which a
 * connection keeps that client.
 */
public final class ApiSpec<O extends ApiSpec.Options> {
    public final String name;
    public final Builder<?, O> builder;
    public final Key<?> key;

    public <C extends ApiClient> ApiSpec(String name, Builder<C, O> builder, Key<C> key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }

    /** Builds an API's client from its options. */
    public abstract static class Builder<C extends ApiClient, O> {
    }

    /** The key of an API's client. */
    public static final class Key<C extends ApiClient> {
    }

    /** The options an API is used with. */
    public interface Options {
    }

    /** A client of an API. */
    public interface ApiClient {
    }
}
