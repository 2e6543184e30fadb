/*
 * Static pass-throughs to gson's internal $Gson$Types: each method returns whatever gson returns
 * for the same argument and adds no logic of its own.
 */
package reflection;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * The type helpers of TypeToken, handed on to gson's {@code $Gson$Types}.
 */
public final class TypeUtils {

    /**
     * Private, so the class is never instantiated and only its static methods are used.
     */
    private TypeUtils() {
    }

    /** The type in a form that compares and hashes by value (gson's own Type implementations). */
    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    /** The class that the type stands for: List for {@code List<String>}. */
    public static Class<?> getRawType(Type type) {
        return $Gson$Types.getRawType(type);
    }

    /** Whether the two types are the same type. */
    public static boolean equals(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    /** The type as it is written in Java. */
    public static String typeToString(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
