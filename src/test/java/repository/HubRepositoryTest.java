/*
 * Checks HubRepository syncing from the HubTestServer. Tabs, channels, stories with their files,
 * interest-area classes and dealers reach the Room database, and rows the server drops are removed
 * on the next sync. A refused sign-in writes nothing, and HubDatabase builds a single instance
 * when two threads ask at once. Room queries go through the DAOs under HubTestServer.onWorker,
 * while rows() reads raw SQL straight from the open database.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.renmeto.hino.hinotrucks.data.database.HubDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import android.database.Cursor;

import app.dealer.DealerRepository;
import app.hub.Channel;
import app.hub.Dealer;
import app.hub.HubTestServer;
import app.hub.StoryWithFiles;

@RunWith(RobolectricTestRunner.class)
public class HubRepositoryTest {
    @Rule
    public final HubTestServer hub = new HubTestServer();

    @Test
    public void syncFillsTabsChannelsStoriesFilesTruckClassesAndDealersAndDropsWhatTheServerDrops() throws Exception {
        HubRepository repository = hub.sync().repository;
        // channelNames sorts the names, so the expected list doesn't depend on the query's order.
        assertEquals(List.of("Class 5", "Class 6", "Class 7"), channelNames(repository, "Conventional"));
        List<StoryWithFiles> parts = HubTestServer.onWorker(() -> repository.tabDao.getStoriesByChannelName("Parts"));
        assertEquals("Genuine Hino Parts", parts.get(0).getStory().getTitle());
        assertEquals(4, parts.get(0).getFiles().size());
        // iaclasses is read as name|type pairs, and the three conventional classes match the three
        // conventional channels.
        assertEquals(List.of("Class 5|Conventional", "Class 6|Conventional", "Class 7|Conventional"),
                rows("SELECT name || '|' || type FROM iaclasses WHERE type = ? ORDER BY name", "Conventional"));
        List<Dealer> dealers = DealerRepository.loadDealers();
        assertEquals(8, dealers.size());
        // Index 3 relies on loadDealers returning the dealers in a fixed order.
        assertEquals("Lone Star Truck Sales", dealers.get(3).getName());
        assertEquals("https://dealers.example.com/1004", dealers.get(3).getWebsiteUrl());

        // the server drops the Class 7 channel: its class, stories and files go too
        hub.remove("channels.tsv", "c-cv7");
        // A second sync on the same repository applies the removal of the c-cv7 row from
        // channels.tsv.
        hub.sync();
        assertEquals(List.of("Class 5", "Class 6"), channelNames(repository, "Conventional"));
        assertEquals(List.of("Class 5|Conventional", "Class 6|Conventional"),
                rows("SELECT name || '|' || type FROM iaclasses WHERE type = ? ORDER BY name", "Conventional"));
        // count(*) comes back as the string 0 through getString; files of the dropped channel
        // carry the cv7- prefix.
        assertEquals(List.of("0"), rows("SELECT count(*) FROM hubfiles WHERE filename LIKE ?", "cv7-%"));
    }

    @Test
    public void aRefusedSignInLeavesTheDatabaseAsItWas() throws Exception {
        // Rewrites clients.tsv to a header and a single client whose credentials don't match, so
        // the sync's sign-in is refused.
        Files.write(hub.data.resolve("clients.tsv"), List.of("client_id\tclient_secret\tusername\tpassword", "other\tx\ty\tz"));
        HubRepository repository = hub.sync().repository;
        // After the refusal no sync is scheduled, and the tabs and dealers tables stay empty.
        assertFalse(repository.isSyncScheduled);
        assertEquals(List.of("0"), rows("SELECT count(*) FROM tabs"));
        assertTrue(DealerRepository.loadDealers().isEmpty());
    }

    @Test
    public void twoThreadsAskingForTheDatabaseAtOnceGetTheSameOne() throws Exception {
        // Clears the cached instance so both threads take the path that builds the database.
        HubDatabase.instance = null;
        HubDatabase[] got = new HubDatabase[2];
        Thread[] threads = new Thread[2];
        // both find no database and wait for the lock that the first to build it takes
        synchronized (HubDatabase.companion) {
            for (int i = 0; i < 2; i++) {
                int n = i;
                threads[i] = new Thread(() -> got[n] = HubDatabase.companion.getInstance(hub.app));
                threads[i].start();
            }
            for (Thread thread : threads) {
                // Spins until each thread is blocked on companion's monitor, which this block
                // holds. That needs getInstance to lock companion when no instance exists. Leaving
                // the block then lets both threads race for the build.
                while (thread.getState() != Thread.State.BLOCKED) {
                    Thread.sleep(1);
                }
            }
        }
        for (Thread thread : threads) {
            thread.join();
        }
        // One thread builds the database under the lock, and the other finds it once the lock
        // comes free, so both hold the same object.
        assertSame(got[0], got[1]);
    }

    private static List<String> channelNames(HubRepository repository, String tab) throws Exception {
        List<String> names = new ArrayList<>();
        for (Channel channel : HubTestServer.onWorker(() -> repository.tabDao.getChannelsByTabName(tab))) {
            names.add(channel.getName());
        }
        // sort(null) uses the names' natural order.
        names.sort(null);
        return names;
    }

    private List<String> rows(String sql, Object... args) {
        // Reads through the same HubDatabase singleton the repository writes to, taking only each
        // row's first column as a string.
        SupportSQLiteDatabase db = HubDatabase.companion.getInstance(hub.app).getOpenHelper().getReadableDatabase();
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.query(sql, args)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }
}
