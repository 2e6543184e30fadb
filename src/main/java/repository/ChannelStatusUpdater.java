package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * The same handler as ChannelStatusMerger, for the trucks source.
 */
public final class ChannelStatusUpdater extends ChannelStatusMerger {

    public ChannelStatusUpdater(MediatorLiveData<HubRepository.ChannelStatusState> mediator, HubRepository repository, LiveData storyData, LiveData statusData) {
        super(mediator, repository, storyData, statusData);
    }
}
