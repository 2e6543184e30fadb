/*
 * Implements the hub sync. syncDb requests the tabs, then each tab's channels, then each channel's
 * stories, and collects everything in memory before writing anything. It then inserts the
 * collected lists and deletes every row whose id is not among them, so the local tables mirror the
 * server. Every request goes through body, which turns any failure into an IOException that syncDb
 * catches in one place.
 */
package repository;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.renmeto.hino.hinotrucks.data.hubserver.HubService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.dealer.DealerRepository;
import app.hub.Channel;
import app.hub.HubFile;
import app.hub.Story;
import app.hub.StoryWithFiles;
import app.hub.Tab;
import app.hub.Truck;
import app.repository.StoryRepository;
import auth.AuthToken;
import dao.ChannelDao;
import dao.StoryDao;
import dao.TabDao;
import network.HubInterceptor;
import retrofit2.Call;
import retrofit2.Response;
import sync.SyncRepository;

/**
 * The hub content: the DAOs the view models query, and the sync that fills them from the hub
 * server.
 */
public class HubRepository extends SyncRepository {
    private static final String TAG = "HubRepository";

    /** The order the server lists a channel's stories in. */
    public static final String STORIES_SORT_BY = "created_at";

    /** The hub story whose file is the dealer list. */
    public static final String DEALERS_STORY_TITLE = "Dealer List";

    public final HubService hubService;
    public final StoryDao storyDao;
    public final TabDao tabDao;
    public final ChannelDao channelDao;

    /**
     * @param authToken a token to sign the requests with; null: the interceptor fetches one
     */
    public HubRepository(HubService hubService, AuthToken authToken, ExecutorService executor, StoryDao storyDao, TabDao tabDao, ChannelDao channelDao) {
        super(executor);
        this.hubService = hubService;
        this.storyDao = storyDao;
        this.tabDao = tabDao;
        this.channelDao = channelDao;
        // HubInterceptor.accessToken is static, so the token is shared by every request in the
        // process. A null authToken leaves any earlier token in place.
        if (authToken != null) {
            HubInterceptor.accessToken = authToken.access_token;
        }
    }

    /**
     * Reads the tabs, the channels of each tab and the stories of each channel with their files,
     * stores them, drops what the server no longer lists, and lists the truck classes (the
     * channels of the truck types' tabs). Then replaces the dealers with the dealer list file.
     * A failed request leaves the database as it was.
     */
    @Override
    public void syncDb() {
        // Set before the first request and cleared in finally, so it reads true exactly while
        // syncDb runs, whether the sync ends normally, with an IOException or with any other
        // exception.
        isSyncScheduled = true;
        try {
            List<Tab> tabs = body(hubService.getTabs()).data;
            List<Channel> channels = new ArrayList<>();
            List<Story> stories = new ArrayList<>();
            List<HubFile> files = new ArrayList<>();
            List<Truck> trucks = new ArrayList<>();
            // One timestamp is shared by all tabs of this run.
            long now = System.currentTimeMillis();
            for (Tab tab : tabs) {
                tab.setLastUpdateMill(now);
                // One request per tab, plus one per channel inside it. For example, 3 tabs of 4
                // channels each cost 1 + 3 + 12 requests before the story requests.
                for (Channel channel : body(hubService.getChannels(tab.getId())).data) {
                    channel.setTabId(tab.getId());
                    channels.add(channel);
                    // A channel becomes a Truck only when its tab's name matches a TruckType
                    // label. The Truck is created with false as its last argument.
                    if (isTruckType(tab.getName())) {
                        trucks.add(new Truck(channel.getId(), channel.getName(), tab.getName(), false));
                    }
                    for (Story story : body(hubService.getStories(channel.getId(), STORIES_SORT_BY)).data) {
                        story.setChannelId(channel.getId());
                        stories.add(story);
                        // Stories without files contribute no files. Each file is keyed to its
                        // story's permId, the same key deleteStoriesNotIn keeps.
                        if (story.files != null) {
                            for (HubFile file : story.files) {
                                file.setStoryId(story.getPermId());
                                files.add(file);
                            }
                        }
                    }
                }
            }
            // All tab, channel and story requests have finished before this first write, so an
            // IOException from any of them leaves these tables untouched.
            tabDao.insertTabs(tabs);
            tabDao.insertChannels(channels);
            tabDao.insertStories(stories);
            tabDao.insertHubfiles(files);
            // Collects the ids of everything just fetched; the delete calls below keep rows whose
            // ids are in these arrays.
            String[] tabIds = new String[tabs.size()];
            for (int i = 0; i < tabIds.length; i++) {
                tabIds[i] = tabs.get(i).getId();
            }
            String[] channelIds = new String[channels.size()];
            for (int i = 0; i < channelIds.length; i++) {
                channelIds[i] = channels.get(i).getId();
            }
            String[] permIds = new String[stories.size()];
            for (int i = 0; i < permIds.length; i++) {
                permIds[i] = stories.get(i).getPermId();
            }
            String[] filenames = new String[files.size()];
            for (int i = 0; i < filenames.length; i++) {
                filenames[i] = files.get(i).getFilename();
            }
            String[] truckIds = new String[trucks.size()];
            for (int i = 0; i < truckIds.length; i++) {
                truckIds[i] = trucks.get(i).getId();
            }
            // The deletes run after the inserts, so a row the server still lists is inserted first
            // and then kept.
            tabDao.deleteTabsNotIn(tabIds);
            tabDao.deleteChannelsNotIn(channelIds);
            tabDao.deleteStoriesNotIn(permIds);
            // Files are matched by filename, so a filename that appears in this run keeps every
            // stored file with that name.
            tabDao.deleteHubfilesNotIn(filenames);
            channelDao.insertTrucks(trucks);
            channelDao.deleteTrucksNotIn(truckIds);

            // Looked up after the inserts, so it finds the file stored in this run.
            HubFile dealers = tabDao.getHubfileByStoryTitle(DEALERS_STORY_TITLE);
            if (dealers != null) {
                // Runs only when a story with that title has a file. The download is one more
                // request, made after the hub tables are written.
                DealerRepository.saveDealers(body(hubService.getDealersFile(dealers.getDownloadUrl())));
            }
        } catch (IOException e) {
            Log.w(TAG, "Hub sync failed", e);
        } finally {
            isSyncScheduled = false;
        }
    }

    /**
     * Exact, case-sensitive comparison with each TruckType label. A tab name that matches no label
     * gives false.
     */
    private static boolean isTruckType(String tabName) {
        for (Truck.TruckType type : Truck.TruckType.values()) {
            if (type.getLabel().equals(tabName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * execute is synchronous, so syncDb must run off the main thread. A non-2xx status or a null
     * body becomes an IOException such as "HTTP 404 for" followed by the URL. Network errors from
     * execute are IOExceptions too.
     */
    private static <T> T body(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("HTTP " + response.code() + " for " + call.request().url());
        }
        return response.body();
    }

    /** A channel's stories and the user's trucks (see StoryRepository.StoriesResult). */
    public static final class ChannelStatusState extends StoryRepository.StoriesResult {
        public ChannelStatusState(LiveData<List<StoryWithFiles>> stories, LiveData<List<Truck>> trucks) {
            super(stories, trucks);
        }
    }

    /** One story and the user's trucks (see StoryRepository.StoryResult). */
    public static final class StoryDetailState extends StoryRepository.StoryResult {
        public StoryDetailState(LiveData<StoryWithFiles> story, LiveData<List<Truck>> trucks) {
            super(story, trucks);
        }
    }
}
