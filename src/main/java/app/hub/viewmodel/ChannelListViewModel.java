/*
 * Exposes the LiveData story list that storyDao.getChannelStories returns for one channel name,
 * obtained once in the constructor.
 */
package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.hub.StoryWithFiles;
import i4.e_2;

import java.util.List;

public final class ChannelListViewModel extends HubBaseViewModel {
    public final LiveData<List<StoryWithFiles>> channelList;

    public ChannelListViewModel(Application application, String channelName) {
        super(application);
        e_2.n(application, "application");
        e_2.n(channelName, "channelName");
        this.channelList = this.repository.storyDao.getChannelStories(channelName);
    }
}
