package dynamic;

/**
 * Stand-in (stubs/) for Play services' object wrapper around a plain value: a marker's tag, an icon's
 * resource id, a camera move.
 */
public final class ValueWrapper<T> implements RemoteObject {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
