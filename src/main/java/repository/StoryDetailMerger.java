/*
 * Observer for one source of a MediatorLiveData. It ignores the new value and publishes a new
 * StoryDetailState that holds the story and trucks LiveData objects, not their values.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Sets a new story state (the story and the trucks LiveData) on the mediator when the source it
 * observes changes.
 */
public class StoryDetailMerger implements Observer<Object> {
    public final MediatorLiveData<HubRepository.StoryDetailState> mediator;
    public final HubRepository repository;
    /**
     * Raw LiveData passed to StoryDetailState's typed constructor. Callers must pass the story
     * LiveData here and the trucks LiveData next.
     */
    public final LiveData storyData;
    public final LiveData statusData;

    public StoryDetailMerger(MediatorLiveData<HubRepository.StoryDetailState> mediator, HubRepository repository, LiveData storyData, LiveData statusData) {
        this.mediator = mediator;
        this.repository = repository;
        this.storyData = storyData;
        this.statusData = statusData;
    }

    @Override
    public void onChanged(Object value) {
        // Called on the main thread, where MediatorLiveData delivers its sources' changes and
        // where setValue is allowed.
        mediator.setValue(new HubRepository.StoryDetailState(storyData, statusData));
    }
}
