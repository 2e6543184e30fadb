/*
 * Exposes the LiveData list of channels with their stories that storyDao.getTruckClassList returns
 * for one truck type and class name.
 */
package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.hub.ChannelWithStories;
import i4.e_2;

import java.util.List;

public final class TruckClassListViewModel extends HubBaseViewModel {
    public final LiveData<List<ChannelWithStories>> truckClassList;

    public TruckClassListViewModel(Application application, String truckType, String className) {
        super(application);
        e_2.n(application, "application");
        e_2.n(truckType, "truckType");
        e_2.n(className, "className");
        this.truckClassList = this.repository.storyDao.getTruckClassList(truckType, className);
    }
}
