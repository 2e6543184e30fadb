/*
 * Wraps a Room database so that callers can run Room's thread check and compile SQL into
 * CachedValue statements.
 */
package app.concurrent;

import androidx.room.RoomDatabase;

import app.value.CachedValue;

/**
 * The Room database on which a ValueCache compiles the statements it hands out.
 */
public class ValueLoader {
    public final RoomDatabase database;

    public ValueLoader(RoomDatabase database) {
        this.database = database;
    }

    /** Room's main-thread check: throws on the main thread unless the database allows queries there. */
    public void ensureReady() {
        database.assertNotMainThread();
    }

    /** A new statement compiled from the SQL. */
    public CachedValue load(String sql) {
        // Each call compiles a new statement that nothing here reuses or closes, so the caller
        // owns the returned CachedValue.
        return new CachedValue(database.compileStatement(sql));
    }
}
