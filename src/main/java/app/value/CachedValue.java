/*
 * Holds one compiled SQLite statement.
 */
package app.value;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A compiled statement that a ValueCache hands out: bind it, run it, then release it to the cache.
 */
public final class CachedValue {
    /**
     * Binding and running go through this statement directly.
     */
    public final SupportSQLiteStatement statement;

    public CachedValue(SupportSQLiteStatement statement) {
        this.statement = statement;
    }
}
