/*
 * Combines two DAO streams, the channel's stories and the whole channel table, into one
 * ChannelStatusState stream.
 */
package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import i4.e_2;
import repository.ChannelStatusMerger;
import repository.ChannelStatusUpdater;
import repository.HubRepository;

public final class ChannelStatusViewModel extends HubBaseViewModel {
    public final MediatorLiveData<HubRepository.ChannelStatusState> channelStatus;

    public ChannelStatusViewModel(Application application, String channelName) {
        super(application);
        e_2.n(application, "application");
        e_2.n(channelName, "channelName");
        HubRepository repository = this.repository;
        LiveData storyData = repository.storyDao.getChannelStories(channelName);
        LiveData statusData = repository.channelDao.getAll();
        // Combine both sources into one channel state
        MediatorLiveData<HubRepository.ChannelStatusState> mediator = new MediatorLiveData<>();
        // Each source gets its own callback class, and both callbacks receive the mediator, the
        // repository and both LiveData objects. As with any MediatorLiveData, neither source is
        // observed until channelStatus itself has an active observer.
        mediator.addSource(storyData, new ChannelStatusMerger(mediator, repository, storyData, statusData));
        mediator.addSource(statusData, new ChannelStatusUpdater(mediator, repository, storyData, statusData));
        this.channelStatus = mediator;
    }
}
