/*
 * Declares the observed hub queries and pairs each with a default get* method that only forwards
 * to it. The callers use the get* names, while the queries carry descriptive ones. Each forwarder
 * passes its arguments through unchanged and in the same order, so changing a query's parameter
 * order means changing its forwarder too.
 */
package dao;

import androidx.lifecycle.LiveData;

import app.hub.ChannelWithStories;
import app.hub.HubFile;
import app.hub.StoryWithFiles;

import java.util.List;

/**
 * The hub queries the view models observe. Each LiveData re-runs its query when one of the tables
 * it reads changes. The get* names are the ones the view models call.
 */
public interface StoryDao {

    LiveData<List<StoryWithFiles>> observeStoriesByChannelName(String name);

    LiveData<List<StoryWithFiles>> observeStoriesByChannelNames(String name, String otherName);

    LiveData<StoryWithFiles> observeStoryByPermId(String permId);

    LiveData<StoryWithFiles> observeStoryByTitle(String title);

    LiveData<List<ChannelWithStories>> observeChannelsByTabAndName(String tabName, String name);

    /**
     * The arguments come in the order tab, channel, story title, and getCompetitiveComparison
     * passes them in that order.
     */
    LiveData<List<HubFile>> observeHubfilesByStoryTitleChannelTab(String tabName, String channelName, String title);

    default LiveData<List<StoryWithFiles>> getChannelStories(String channelName) {
        return observeStoriesByChannelName(channelName);
    }

    default LiveData<List<StoryWithFiles>> getChannelComparison(String channelName1, String channelName2) {
        return observeStoriesByChannelNames(channelName1, channelName2);
    }

    default LiveData<StoryWithFiles> getStory(String permId) {
        return observeStoryByPermId(permId);
    }

    default LiveData<StoryWithFiles> getStoryDetail(String title) {
        return observeStoryByTitle(title);
    }

    /**
     * The truck type is passed as the tab name and the class name as the channel name, so truck
     * types are tabs and classes are channels.
     */
    default LiveData<List<ChannelWithStories>> getTruckClassList(String truckType, String className) {
        return observeChannelsByTabAndName(truckType, className);
    }

    /**
     * As above, the truck type goes in as the tab and the class as the channel, with the story
     * title last.
     */
    default LiveData<List<HubFile>> getCompetitiveComparison(String truckType, String className, String title) {
        return observeHubfilesByStoryTitleChannelTab(truckType, className, title);
    }
}
