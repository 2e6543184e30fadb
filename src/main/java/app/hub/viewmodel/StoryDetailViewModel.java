/*
 * Combines the story detail for one title with the whole channel table into one StoryDetailState
 * stream.
 */
package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import i4.e_2;
import repository.HubRepository;
import repository.StoryDetailMerger;

public final class StoryDetailViewModel extends HubBaseViewModel {
    public final MediatorLiveData<HubRepository.StoryDetailState> storyDetail;

    public StoryDetailViewModel(Application application, String storyTitle) {
        super(application);
        e_2.n(application, "application");
        e_2.n(storyTitle, "storyTitle");
        HubRepository repository = this.repository;
        LiveData storyData = repository.storyDao.getStoryDetail(storyTitle);
        LiveData statusData = repository.channelDao.getAll();
        // Combine both sources into one detail state
        MediatorLiveData<HubRepository.StoryDetailState> mediator = new MediatorLiveData<>();
        // Unlike the channel status model, both sources use StoryDetailMerger, as two separate
        // instances with the same arguments, so a change to either source goes through the same
        // code.
        mediator.addSource(storyData, new StoryDetailMerger(mediator, repository, storyData, statusData));
        mediator.addSource(statusData, new StoryDetailMerger(mediator, repository, storyData, statusData));
        this.storyDetail = mediator;
    }
}
