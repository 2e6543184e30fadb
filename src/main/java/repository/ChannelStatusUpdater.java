/*
 * Publishes only once the stories LiveData holds a value. A trucks change that comes earlier sets
 * nothing on the mediator.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * ChannelStatusMerger's handler for the trucks source, once the stories have arrived: the
 * warranty page's observer (DownloadsObserver) reads the stories of every state.
 */
public final class ChannelStatusUpdater extends ChannelStatusMerger {

    public ChannelStatusUpdater(MediatorLiveData<HubRepository.ChannelStatusState> mediator, HubRepository repository, LiveData storyData, LiveData statusData) {
        super(mediator, repository, storyData, statusData);
    }

    @Override
    public void onChanged(Object value) {
        // This is only a null check, so an empty list of stories still counts as arrived.
        if (storyData.getValue() != null) {
            super.onChanged(value);
        }
    }
}
