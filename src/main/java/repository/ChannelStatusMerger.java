/*
 * Observer for one source of a MediatorLiveData. On every change it ignores the new value and
 * publishes a fresh ChannelStatusState built from the two LiveData objects themselves, not from
 * their current values, so consumers must observe those in turn.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Sets a new channel state (the stories and the trucks LiveData) on the mediator when the source
 * it observes changes.
 */
public class ChannelStatusMerger implements Observer<Object> {
    public final MediatorLiveData<HubRepository.ChannelStatusState> mediator;
    public final HubRepository repository;
    /**
     * Raw LiveData handed straight to ChannelStatusState's typed constructor. Callers must pass
     * the stories LiveData here and the trucks LiveData next.
     */
    public final LiveData storyData;
    public final LiveData statusData;

    public ChannelStatusMerger(MediatorLiveData<HubRepository.ChannelStatusState> mediator, HubRepository repository, LiveData storyData, LiveData statusData) {
        this.mediator = mediator;
        this.repository = repository;
        this.storyData = storyData;
        this.statusData = statusData;
    }

    @Override
    public void onChanged(Object value) {
        // setValue is only allowed on the main thread, and MediatorLiveData delivers its sources'
        // changes there.
        mediator.setValue(new HubRepository.ChannelStatusState(storyData, statusData));
    }
}
