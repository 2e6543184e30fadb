/*
 * A static helper for equality that allows nulls, handing the comparison on to Play services'
 * Objects.equal.
 */
package app.common;

import com.google.android.gms.common.internal.Objects;

/**
 * Object helpers, handed on to Play services' Objects.
 */
public final class ObjectUtils {

    /**
     * Private, so the class is never instantiated.
     */
    private ObjectUtils() {
    }

    /** Whether a and b are both null or equal. */
    public static boolean equal(Object a, Object b) {
        return Objects.equal(a, b);
    }
}
