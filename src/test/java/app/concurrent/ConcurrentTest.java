/*
 * Runs on Robolectric so that an in-memory Room database works on the test thread. The first test
 * runs SerialExecutor's tasks by hand from a queue. The other tests check from the outside that
 * ValueCache hands its cached value to one holder at a time. database builds a minimal
 * RoomDatabase whose allowMainThread flag decides whether ValueLoader accepts main-thread use.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.value.CachedValue;

@RunWith(RobolectricTestRunner.class)
public class ConcurrentTest {

    @Test
    public void serialTasksRunOneAtATimeInOrderEvenAfterAThrow() {
        // The serial executor hands each task to this queue instead of a thread, so the test
        // decides when each task runs.
        ArrayDeque<Runnable> pool = new ArrayDeque<>();
        SerialExecutor serial = new SerialExecutor(pool::add);
        List<Integer> order = new ArrayList<>();
        serial.execute(() -> {
            order.add(1);
            throw new IllegalStateException();
        });
        serial.execute(() -> order.add(2));
        serial.execute(() -> order.add(3));

        // Three tasks were submitted but only one was handed on, because the executor holds the
        // rest until the running one finishes.
        assertEquals(1, pool.size());
        // The first task's exception reaches whoever runs it, yet running it still hands on the
        // second task, which the loop below finds.
        assertThrows(IllegalStateException.class, () -> pool.poll().run());
        while (!pool.isEmpty()) {
            pool.poll().run();
        }
        // Order 1, 2, 3 proves that the throw neither dropped nor reordered the later tasks.
        assertEquals(Arrays.asList(1, 2, 3), order);
    }

    @Test
    public void theCachedStatementIsSharedOneHolderAtATime() {
        ValueCache cache = new ValueCache(new ValueLoader(database(true))) {
            @Override
            public String createKey() {
                return "SELECT 1";
            }
        };
        CachedValue shared = cache.getValue();
        // While the first value is held, another getValue returns a new value instead of the
        // shared one. That new value still works, since its statement returns 1.
        CachedValue meanwhile = cache.getValue();
        assertNotSame(shared, meanwhile);
        assertEquals(1, meanwhile.statement.simpleQueryForLong());
        cache.release(meanwhile);
        // Releasing the extra value does not make it the shared one, so the next getValue is new
        // again.
        assertNotSame(shared, cache.getValue());

        cache.release(shared);
        // Once the first holder releases it, the shared value is handed out again.
        assertSame(shared, cache.getValue());
        // The test thread is the main thread, so a database that forbids main-thread use makes
        // ensureReady throw.
        assertThrows(IllegalStateException.class, () -> new ValueLoader(database(false)).ensureReady());
    }

    @Test
    public void aFailedFirstLoadLeavesTheStatementToBeShared() {
        // A one-element array lets the anonymous cache read a key that the test changes later.
        String[] sql = {"SELECT"};
        ValueCache cache = new ValueCache(new ValueLoader(database(true))) {
            @Override
            public String createKey() {
                return sql[0];
            }
        };
        // "SELECT" alone is not valid SQL, so the first load throws, and the cache must not keep
        // that failed attempt.
        assertThrows(RuntimeException.class, cache::getValue);
        sql[0] = "SELECT 1";
        CachedValue shared = cache.getValue();
        cache.release(shared);
        // After the failure, the first successful load becomes the shared value and comes back
        // after release.
        assertSame(shared, cache.getValue());
    }

    /** An in-memory Room database; allowMainThread as Room's builder would set it. */
    static RoomDatabase database(boolean allowMainThread) {
        Context context = RuntimeEnvironment.getApplication();
        RoomDatabase database = new RoomDatabase() {
            @Override
            protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
                // Version 1 with empty onCreate and onUpgrade, since the tests only run queries
                // that need no tables.
                return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
            }

            @Override
            protected InvalidationTracker createInvalidationTracker() {
                return new InvalidationTracker(this);
            }

            @Override
            public void clearAllTables() {
            }
        };
        // A null name gives an in-memory database. Runnable::run runs query work on the calling
        // thread, and allowMainThread false makes main-thread use refused, as the second test
        // expects.
        database.init(new DatabaseConfiguration(context, null, new FrameworkSQLiteOpenHelperFactory(),
                new RoomDatabase.MigrationContainer(), null, allowMainThread, RoomDatabase.JournalMode.TRUNCATE,
                Runnable::run, false, null));
        return database;
    }
}
