/*
 * Exposes the single StoryWithFiles that storyDao.getStory returns as LiveData for one story id.
 */
package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.hub.StoryWithFiles;
import i4.e_2;

public final class StoryItemViewModel extends HubBaseViewModel {
    public final LiveData<StoryWithFiles> storyItem;

    public StoryItemViewModel(Application application, String storyId) {
        super(application);
        e_2.n(application, "application");
        e_2.n(storyId, "storyId");
        this.storyItem = this.repository.storyDao.getStory(storyId);
    }
}
