/*
 * Splits one observed list of every truck class into four per-type lists by mapping it, so a
 * single query feeds all four and each re-filters whenever the table changes. setCheckedIA changes
 * the Truck in memory at once and writes the flag on the repository's executor.
 */
package lanvavex;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.hub.Truck;
import app.hub.viewmodel.HubBaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The truck classes of the hub database (table iaclasses), one list per truck type. A class whose
 * checkedIA is set is one of the user's trucks: the interest areas set it, the ownership pages
 * read it.
 */
public final class LanvaVexViewModel extends HubBaseViewModel {
    public final LiveData<List<Truck>> xlSeries;
    public final LiveData<List<Truck>> conventionalTrucks;
    public final LiveData<List<Truck>> cabOverEngineTrucks;
    public final LiveData<List<Truck>> hybridTrucks;

    public LanvaVexViewModel(Application application) {
        super(application);
        // The query orders the classes by name, and each filtered list keeps that order.
        LiveData<List<Truck>> trucks = this.repository.channelDao.getAllClasses();
        this.xlSeries = ofType(trucks, Truck.TruckType.XL_SERIES);
        this.conventionalTrucks = ofType(trucks, Truck.TruckType.CONVENTIONAL);
        this.cabOverEngineTrucks = ofType(trucks, Truck.TruckType.CABOVER);
        this.hybridTrucks = ofType(trucks, Truck.TruckType.HYBRID);
    }

    private static LiveData<List<Truck>> ofType(LiveData<List<Truck>> trucks, Truck.TruckType type) {
        // Transformations.map runs the filter on the main thread each time the source emits, and
        // only while the result is observed.
        return Transformations.map(trucks, list -> {
            List<Truck> ofType = new ArrayList<>();
            for (Truck truck : list) {
                // Compares with the type's label, so a row whose type text matches no label
                // appears in none of the four lists.
                if (type.getLabel().equals(truck.getType())) {
                    ofType.add(truck);
                }
            }
            return ofType;
        });
    }

    /** Stores whether the truck class is one of the user's trucks. */
    public void setCheckedIA(Truck truck, boolean checked) {
        // Set on the object first, so the item keeps its new state before the database write
        // finishes; the write then makes the lists re-emit.
        truck.setCheckedIA(checked);
        this.repository.executor.execute(() -> this.repository.channelDao.updateCheckedIA(truck.getId(), checked));
    }
}
