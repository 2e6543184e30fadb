/*
 * Implements the truck class queries on Room by hand. Reads go through one observed-query helper
 * that maps cursor rows to Truck objects, and writes run inside transactions. Inserts use INSERT
 * OR IGNORE, so a row already stored keeps its checkedIA, while deleteTrucksNotIn removes what the
 * new list lacks. The observed lists re-run whenever iaclasses is invalidated, which the writes
 * here cause when their transactions end.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.hub.Truck;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * ChannelDao on Room: the iaclasses table.
 */
public final class ChannelDaoImpl implements ChannelDao {
    private final RoomDatabase database;

    /**
     * Binds the four fields of a Truck to the insert statement and is reused for every
     * insertTrucks call.
     */
    private final EntityInsertionAdapter<Truck> truckInsertAdapter;

    public ChannelDaoImpl(RoomDatabase database) {
        this.database = database;
        this.truckInsertAdapter = new EntityInsertionAdapter<Truck>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a conflicting row rather than replacing it, which is how a
                // stored checkedIA is kept.
                return "INSERT OR IGNORE INTO `iaclasses` (`id`,`name`,`type`,`checkedIA`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Truck truck) {
                stmt.bindString(1, truck.getId());
                stmt.bindString(2, truck.getName());
                stmt.bindString(3, truck.getType());
                // SQLite has no boolean, so checkedIA is stored as 1 or 0, which getAll compares
                // with 1 and the reader turns back into a boolean with != 0.
                stmt.bindLong(4, truck.isCheckedIA() ? 1 : 0);
            }
        };
    }

    @Override
    public LiveData<List<Truck>> getAll() {
        return observeTrucks("SELECT * FROM iaclasses WHERE checkedIA = 1");
    }

    @Override
    public LiveData<List<Truck>> getAllClasses() {
        return observeTrucks("SELECT * FROM iaclasses ORDER BY name");
    }

    /**
     * Wraps a parameterless query (0 bind arguments) in a LiveData that Room re-runs off the main
     * thread each time iaclasses changes; false runs the callable outside a transaction.
     */
    private LiveData<List<Truck>> observeTrucks(String sql) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"iaclasses"}, false, new Callable<List<Truck>>() {
            @Override
            public List<Truck> call() {
                // The cursor is closed in the finally even when a column lookup throws.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Column indexes are looked up by name once per run, so the column order of
                    // SELECT * does not matter.
                    int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int typeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int checkedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "checkedIA");
                    List<Truck> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Any non-zero checkedIA counts as set.
                        list.add(new Truck(cursor.getString(idIdx), cursor.getString(nameIdx),
                                cursor.getString(typeIdx), cursor.getInt(checkedIdx) != 0));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void insertTrucks(List<Truck> trucks) {
        // Fails fast when called inside a coroutine transaction, where this blocking write is not
        // allowed.
        database.assertNotSuspendingTransaction();
        // One transaction for the whole list: on an exception nothing is committed, and observers
        // refresh once, not once per row.
        database.beginTransaction();
        try {
            truckInsertAdapter.insert(trucks);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateCheckedIA(String id, boolean checkedIA) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = database.compileStatement("UPDATE iaclasses SET checkedIA = ? WHERE id = ?");
        stmt.bindLong(1, checkedIA ? 1 : 0);
        stmt.bindString(2, id);
        runUpdate(stmt);
    }

    @Override
    public void deleteTrucksNotIn(String[] ids) {
        database.assertNotSuspendingTransaction();
        StringBuilder sb = new StringBuilder("DELETE FROM iaclasses WHERE id NOT IN (");
        // Appends one ? per id, comma separated: three ids give NOT IN (?,?,?).
        StringUtil.appendPlaceholders(sb, ids.length);
        sb.append(")");
        SupportSQLiteStatement stmt = database.compileStatement(sb.toString());
        for (int i = 0; i < ids.length; i++) {
            // Bind indexes start at 1, hence i + 1.
            stmt.bindString(i + 1, ids[i]);
        }
        runUpdate(stmt);
    }

    /** Runs an UPDATE or DELETE statement in a transaction. */
    private void runUpdate(SupportSQLiteStatement stmt) {
        // A transaction even for one statement, so the change commits as a unit and the observed
        // lists refresh when it ends.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            // Without this call endTransaction rolls back, so a throwing executeUpdateDelete
            // leaves the table unchanged.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
