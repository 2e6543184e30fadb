/*
 * Exposes as LiveData the story list that storyDao.getChannelComparison returns for two channel
 * names. The query is obtained once, in the constructor.
 */
package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.hub.StoryWithFiles;
import i4.e_2;

import java.util.List;

public final class ChannelComparisonViewModel extends HubBaseViewModel {
    public final LiveData<List<StoryWithFiles>> comparison;

    public ChannelComparisonViewModel(Application application, String channelName1, String channelName2) {
        super(application);
        e_2.n(application, "application");
        e_2.n(channelName1, "channelName1");
        e_2.n(channelName2, "channelName2");
        this.comparison = this.repository.storyDao.getChannelComparison(channelName1, channelName2);
    }
}
