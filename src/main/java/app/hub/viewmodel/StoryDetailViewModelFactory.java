package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.y_2;

import i4.e_2;

/**
 * Keeps the story title for every StoryDetailViewModel it creates. The application is stored
 * without passing through e_2.n.
 */
public final class StoryDetailViewModelFactory implements a0_2 {
    public final Application application;
    public final String storyTitle;

    public StoryDetailViewModelFactory(Application application, String storyTitle) {
        e_2.n(storyTitle, "storyTitle");
        this.application = application;
        this.storyTitle = storyTitle;
    }

    @Override
    public <T extends y_2> T d(Class<T> modelClass) {
        e_2.n(modelClass, "modelClass");
        return (T) new StoryDetailViewModel(this.application, this.storyTitle);
    }
}
