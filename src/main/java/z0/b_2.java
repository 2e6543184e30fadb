/*
 * Static forwarders to Room's CursorUtil for finding column indexes in a query cursor. a suits
 * optional columns and b required ones. The private constructor prevents instances.
 */
package z0;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Room's cursor column look-ups under the short name the DAO code uses.
 */
public final class b_2 {

    private b_2() {
    }

    /** The column's index, or -1 when the cursor has no such column. */
    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    /** The column's index; throws when the cursor has no such column. */
    public static int b(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
