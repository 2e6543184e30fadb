/*
 * Builds each hub view model through its factory against the stub hub server and checks that its
 * LiveData settles on the rows its arguments select. It then changes the server's data, syncs
 * again and checks that every LiveData follows the change. The HubTestServer rule holds the app,
 * the data directory and the sync. await blocks until a LiveData's value meets a predicate and
 * returns that value, so each later assertion reads a value already known to be loaded. A second
 * test checks that clearing a view model's store shuts down its repository's executor.
 */
package app.hub.viewmodel;

import static app.hub.HubTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.renmeto.hino.hinotrucks.data.database.HubDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.List;

import app.hub.ChannelWithStories;
import app.hub.HubFile;
import app.hub.HubTestServer;
import app.hub.StoryWithFiles;
import app.hub.Truck;
import app.repository.StoryRepository;
import repository.HubRepository;

@RunWith(RobolectricTestRunner.class)
public class HubViewModelsTest {
    @Rule
    public final HubTestServer hub = new HubTestServer();

    private <T extends ViewModel> T model(ViewModelProvider.Factory factory, Class<T> type) {
        // Each call gets a fresh ViewModelStore, so every model stands apart from the others and
        // none is cleared during this test; clearing is checked in the second test, which keeps
        // its store.
        return new ViewModelProvider(new ViewModelStore(), factory).get(type);
    }

    @Test
    public void eachViewModelEmitsTheRowsOfItsArgumentsAndFollowsTheNextSync() throws Exception {
        // The first sync runs before the models are built, so their queries start from loaded
        // rows.
        hub.sync();
        LiveData<List<StoryWithFiles>> parts = model(new ChannelListViewModelFactory(hub.app, "Parts"), ChannelListViewModel.class).channelList;
        LiveData<List<StoryWithFiles>> telematics = model(new ChannelComparisonViewModelFactory(hub.app, "Telematics", "Telematics and More"), ChannelComparisonViewModel.class).comparison;
        LiveData<StoryWithFiles> warranty = model(new StoryItemViewModelFactory(hub.app, "s-war"), StoryItemViewModel.class).storyItem;
        LiveData<HubRepository.StoryDetailState> brochure = model(new StoryDetailViewModelFactory(hub.app, "Hinocare Brochure"), StoryDetailViewModel.class).storyDetail;
        LiveData<HubRepository.ChannelStatusState> warrantyStatus = model(new ChannelStatusViewModelFactory(hub.app, "Warranty"), ChannelStatusViewModel.class).channelStatus;
        LiveData<List<HubFile>> comparison = model(new CompetitiveComparisonViewModelFactory(hub.app, "Conventional", "Class 6"), CompetitiveComparisonViewModel.class).comparison;
        LiveData<List<ChannelWithStories>> classes = model(new TruckClassListViewModelFactory(hub.app, "Conventional", ""), TruckClassListViewModel.class).truckClassList;

        assertEquals("Genuine Hino Parts", await(parts, l -> l.size() == 1).get(0).getStory().getTitle());
        // The Parts story starts with four files; the second sync adds f-parts-5 to s-parts, so
        // the same story later waits for five.
        assertEquals(4, parts.getValue().get(0).getFiles().size());
        await(telematics, l -> l.size() == 2);
        assertEquals("Warranty Coverage", await(warranty, s -> s.getFiles().size() == 3).getStory().getTitle());
        StoryRepository.StoryResult detail = await(brochure, s -> s.story.getValue() != null);
        assertEquals("hinocare-brochure.pdf", detail.story.getValue().getFiles().get(0).getFilename());
        StoryRepository.StoriesResult status = await(warrantyStatus, s -> s.stories.getValue() != null && s.trucks.getValue() != null);
        assertEquals(0, status.trucks.getValue().size());
        assertEquals("cv6-comparison.pdf", await(comparison, l -> l.size() == 1).get(0).getFilename());
        assertEquals(2, await(classes, l -> l.size() == 3).get(0).getStories().size());

        // the user owns a truck class; the server adds a story and files and drops a channel
        HubTestServer.onWorker(() -> {
            // Marking channel c-xl7 checked in the local database is what gives the Warranty
            // status one owned truck after the next sync; before it the status lists none.
            HubDatabase.companion.getInstance(hub.app).channelDao().updateCheckedIA("c-xl7", true);
            return null;
        });
        // Each appended row targets a model above. The new story in c-telm takes the Telematics
        // comparison from two stories to three. The files added to s-war and s-cv6-comp take
        // warranty from three files to four and the competitive comparison from one file to two.
        hub.append("stories.tsv", "s-telm2-r1", "s-telm2", "c-telm", "Fleet Reports", "author-1", "Reports", "2024-02-05T10:00:00Z", "2024-03-01T09:00:00Z");
        hub.append("files.tsv", "f-parts-5", "parts-lights.pdf", "s-parts", "Lights", "2024-03-01T09:00:00Z");
        hub.append("files.tsv", "f-war-hybrid", "warranty-hybrid.pdf", "s-war", "Hybrid Warranty-Coverage", "2024-03-01T09:00:00Z");
        hub.append("files.tsv", "f-care-2", "hinocare-plans.pdf", "s-care", "Hinocare-Plans", "2024-03-01T09:00:00Z");
        hub.append("files.tsv", "f-cv6-comp2", "cv6-comparison-2.pdf", "s-cv6-comp", "Class 6-Comparison 2", "2024-03-01T09:00:00Z");
        for (String file : new String[]{"parts-lights.pdf", "warranty-hybrid.pdf", "hinocare-plans.pdf", "cv6-comparison-2.pdf"}) {
            // Every new file row needs a file on disk under data/files; each file's own name is
            // written as its bytes.
            Files.write(hub.data.resolve("files").resolve(file), file.getBytes());
        }
        // Dropping c-cv7 from channels.tsv takes the Conventional truck-class list from three
        // entries to two.
        hub.remove("channels.tsv", "c-cv7");
        hub.sync();

        await(parts, l -> l.get(0).getFiles().size() == 5);
        await(telematics, l -> l.size() == 3);
        await(warranty, s -> s.getFiles().size() == 4);
        await(brochure, s -> s.story.getValue().getFiles().size() == 2);
        // Both conditions are awaited together because the trucks and the stories inside the state
        // are separate LiveData that update on their own; the first story then has the warranty
        // story's four files.
        List<Truck> owned = await(warrantyStatus, s -> s.trucks.getValue().size() == 1
                && s.stories.getValue().get(0).getFiles().size() == 4).trucks.getValue();
        assertEquals("XL Class 7", owned.get(0).getName());
        await(comparison, l -> l.size() == 2);
        await(classes, l -> l.size() == 2);
    }

    @Test
    public void aClearedViewModelStopsItsThreads() {
        ViewModelStore store = new ViewModelStore();
        ChannelListViewModel parts = new ViewModelProvider(store, new ChannelListViewModelFactory(hub.app, "Parts")).get(ChannelListViewModel.class);
        store.clear();
        // store.clear() runs the model's onCleared, and the assertion requires that the
        // repository's executor is shut down by it, so no worker thread outlives the model.
        assertTrue(parts.repository.executor.isShutdown());
    }
}
