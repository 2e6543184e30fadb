/*
 * Exposes the LiveData list of HubFile records that storyDao.getCompetitiveComparison returns for
 * one truck type and class name.
 */
package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.hub.HubFile;
import app.hub.StoryCategory;
import i4.e_2;

import java.util.List;

public final class CompetitiveComparisonViewModel extends HubBaseViewModel {
    public final LiveData<List<HubFile>> comparison;

    public CompetitiveComparisonViewModel(Application application, String truckType, String className) {
        super(application);
        e_2.n(application, "application");
        e_2.n(truckType, "truckType");
        e_2.n(className, "className");
        // Besides the two arguments, the query receives the story name of
        // StoryCategory.COMPETITIVE_COMPARISON.
        this.comparison = this.repository.storyDao.getCompetitiveComparison(truckType, className, StoryCategory.COMPETITIVE_COMPARISON.getStoryName());
    }
}
