/*
 * Adds nothing to StoryDetailMerger. Unlike ChannelStatusUpdater, it publishes on every trucks
 * change, even before the story has a value.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * The same handler as StoryDetailMerger, for the trucks source.
 */
public final class StoryDetailUpdater extends StoryDetailMerger {

    public StoryDetailUpdater(MediatorLiveData<HubRepository.StoryDetailState> mediator, HubRepository repository, LiveData storyData, LiveData statusData) {
        super(mediator, repository, storyData, statusData);
    }
}
