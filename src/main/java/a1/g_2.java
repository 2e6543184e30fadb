package a1;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A SQLite statement under the short names the DAO code binds and runs it with (bindString,
 * bindNull, bindLong, executeUpdateDelete of SupportSQLiteStatement).
 */
public final class g_2 {
    public final SupportSQLiteStatement statement;

    public g_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void w(int index, String value) {
        statement.bindString(index, value);
    }

    public void M(int index) {
        statement.bindNull(index);
    }

    public void y(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Runs an UPDATE or DELETE and returns the number of rows it changed. */
    public int D() {
        return statement.executeUpdateDelete();
    }
}
