/*
 * Declares blocking writes and reads of the hub tables. Each insert and delete-not-in pair lets a
 * caller replace a table's contents with a fresh list, and updateLocalFilesize records the size of
 * a downloaded copy.
 */
package dao;

import app.hub.Channel;
import app.hub.HubFile;
import app.hub.Story;
import app.hub.StoryWithFiles;
import app.hub.Tab;

import java.util.List;

/**
 * The writes and blocking reads of the hub tables (tabs, channels, stories, hubfiles) that the
 * sync and the file opener use. None may run on the main thread.
 */
public interface TabDao {

    void insertTabs(List<Tab> tabs);

    void insertChannels(List<Channel> channel);

    void insertStories(List<Story> story);

    void insertHubfiles(List<HubFile> hubfile);

    /**
     * e_2.E calls this after a download with the saved file's length as decimal text, and later
     * compares that text with the copy's length before reusing it.
     */
    void updateLocalFilesize(String id, String localFilesize);

    void deleteTabsNotIn(String[] ids);

    void deleteChannelsNotIn(String[] ids);

    /**
     * Stories are matched by permId and hub files by filename, not by id.
     */
    void deleteStoriesNotIn(String[] permIds);

    void deleteHubfilesNotIn(String[] filenames);

    List<StoryWithFiles> getStoriesByChannelName(String name);

    List<Channel> getChannelsByTabName(String name);

    List<HubFile> getHubfilesOrderedBySize();

    HubFile getHubfileByStoryTitle(String title);
}
