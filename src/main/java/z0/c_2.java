package z0;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Room's query helper under the short name the DAO code uses.
 */
public final class c_2 {

    private c_2() {
    }

    /** Runs the query on the database; with maybeCopy the cursor is copied into memory first. */
    public static Cursor a(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, query, maybeCopy, signal);
    }
}
