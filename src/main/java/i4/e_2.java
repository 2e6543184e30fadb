package i4;

import androidx.room.util.StringUtil;

/**
 * Static helpers that the shrinker gathered under one name: Kotlin's null and equality checks,
 * Room's placeholder list.
 */
public final class e_2 {

    private e_2() {
    }

    /** A non-null parameter check. */
    public static void n(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** A non-null expression check. */
    public static void m(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Null-safe equality. */
    public static boolean h(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Throws for a lateinit property read before it was set. */
    public static void H(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** A non-null check. */
    public static void l(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /** Appends {@code count} comma-separated "?" placeholders. */
    public static void g(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
