package d;

/**
 * Kotlin's constructor marker (the type of the ignored last argument of the companions'
 * constructors), merged with a null check.
 */
public final class a_2 {

    private a_2() {
    }

    /** Returns {@code value}, or throws a NullPointerException with {@code message} when it is null. */
    public static <T> T o(T value, Object message) {
        return androidx.core.util.Preconditions.checkNotNull(value, message);
    }
}
