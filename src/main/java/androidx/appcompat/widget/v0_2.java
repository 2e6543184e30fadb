package androidx.appcompat.widget;

import android.database.Cursor;

/**
 * Two merged helpers: a cursor's string column checked for null, and a linear interpolation.
 */
public final class v0_2 {

    private v0_2() {
    }

    /** The string in {@code column} of the cursor's current row; {@code message} names it when null. */
    public static String f(Cursor cursor, String column, String message) {
        String value = cursor.getString(cursor.getColumnIndex(column));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, message);
        return value;
    }

    /** {@code start + fraction * (end - start)}: {@code e(end, start, fraction, start)} as called. */
    public static float e(float end, float start, float fraction, float base) {
        return base + fraction * (end - start);
    }
}
