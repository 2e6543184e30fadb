/*
 * A JUnit rule. before copies the stub data into a new temporary directory, starts the server on
 * that copy, clears process-wide state left by earlier tests and commits the server URL as
 * hub_base_url; after stops the server. Tests change the copy's tables with append and remove and
 * run a real sync with sync. until, opened and await wait by driving Robolectric's main looper
 * while background threads finish.
 */
package app.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renmeto.hino.hinotrucks.data.database.HubDatabase;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Stream;

import app.dealer.DealerDatabaseHelper;
import app.hub.viewmodel.HubBaseViewModel;
import app.prefs.PreferenceStore;
import hubserver.HubServer;
import i4.e_2;
import network.HubInterceptor;

/**
 * Runs the hub server stub on a copy of its data (stubs/hubserver/data) for one test, points the
 * app's hub base URL at it, and waits for the hub's background work.
 */
public final class HubTestServer extends ExternalResource {
    public Application app;
    public Path data;
    public HubServer server;

    @Override
    protected void before() throws IOException {
        app = RuntimeEnvironment.getApplication();
        data = Files.createTempDirectory("hubdata");
        // Files.walk yields each directory before its contents, so every directory exists before
        // files are copied into it.
        try (Stream<Path> files = Files.walk(Paths.get("stubs/hubserver/data"))) {
            for (Path from : (Iterable<Path>) files::iterator) {
                // The source root relativizes to an empty path, so it maps to data itself, which
                // createDirectories accepts because it already exists.
                Path to = data.resolve(Paths.get("stubs/hubserver/data").relativize(from).toString());
                if (Files.isDirectory(from)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(from, to);
                }
            }
        }
        server = HubServer.start(data, 0);
        // process-wide singletons of an earlier test hold that test's server and files
        e_2.r = null;
        HubInterceptor.accessToken = null;
        HubDatabase.instance = null;
        DealerDatabaseHelper.instance = null;
        // FileProvider keeps the files root of an earlier test's data directory, and lifecycle's
        // view model factory that test's Application (so its view models, that test's database)
        try {
            // Reads library-private statics by name. If a library version renames sCache or
            // sInstance, before throws IllegalStateException and every test using the rule fails.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // commit writes synchronously, so the URL is stored before the test starts a sync.
        PreferenceStore.getInstance(app).newEditor().putString("hub_base_url", server.url()).commit();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Adds a row to one of the stub's .tsv tables. */
    public void append(String table, String... cells) throws IOException {
        // Cells are joined by tabs and ended with a newline, so cells "s9" and "Title" add the
        // line s9, a tab, Title. The table must already end in a newline, or the new row joins its
        // last line.
        Files.write(data.resolve(table), (String.join("\t", cells) + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
    }

    /** Drops the row with this id from one of the stub's .tsv tables. */
    public void remove(String table, String id) throws IOException {
        List<String> rows = Files.readAllLines(data.resolve(table));
        // The id must be the whole first cell: with id 12, rows starting with 12 and a tab go, but
        // rows starting 123 stay. Every matching row is removed.
        rows.removeIf(line -> line.startsWith(id + "\t"));
        // Rewrites the whole file, writing each remaining row followed by the system line
        // separator.
        Files.write(data.resolve(table), rows);
    }

    /** Runs the sync of a new hub view model, as the home screen does, and waits for its end. */
    public HubBaseViewModel sync() throws Exception {
        HubBaseViewModel model = new HubBaseViewModel(app);
        // Runs on the repository's own executor, off the main thread as the blocking sync needs.
        // get waits for the end and rethrows a failure as ExecutionException.
        model.repository.executor.submit(model.repository::syncDb).get();
        return model;
    }

    /** Runs a blocking database call off the main thread, as Room requires. */
    public static <T> T onWorker(Callable<T> call) throws Exception {
        // A new single-thread executor for each call, always shut down afterwards. Its thread is
        // not the main thread, so Room accepts the blocking call.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get();
        } finally {
            worker.shutdown();
        }
    }

    /** Runs the main looper, 10 ms of its clock at a time, until the condition holds (5 s at most). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // 500 rounds, each advancing the looper clock 10 ms and sleeping 10 ms of real time. That
        // gives background threads at least 5 s to post their results.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** The viewer intent that opening a file started (the file is downloaded first). */
    public static Intent opened(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array keeps the first one
        // the loop sees.
        until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        return started[0];
    }

    /** Observes the data and returns its first value that passes the test. */
    public static <T> T await(LiveData<T> data, Predicate<T> until) throws InterruptedException {
        // An empty observer keeps the LiveData active, and LiveData that Room and MediatorLiveData
        // produce only compute values while they are observed.
        Observer<T> observer = value -> { };
        data.observeForever(observer);
        for (int i = 0; i < 500; i++) {
            // idle runs the tasks that are due on the main looper without advancing its clock.
            shadowOf(Looper.getMainLooper()).idle();
            T value = data.getValue();
            // Null values and values that fail the test are skipped until the next round.
            if (value != null && until.test(value)) {
                data.removeObserver(observer);
                return value;
            }
            Thread.sleep(10);
        }
        fail("no matching value, last: " + data.getValue());
        // Not reached, because fail throws; the return only satisfies the compiler.
        return null;
    }
}
