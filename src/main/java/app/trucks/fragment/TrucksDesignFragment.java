/*
 * Inflates the design-chapter layout that matches the truck type read by the base class, with one
 * layout for each of the four truck types.
 */
package app.trucks.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeto.hino.R;

import app.hub.Truck;

@SuppressLint("ValidFragment")
public class TrucksDesignFragment extends TrucksBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Requires arg_trucks_type, because truckType.equals is called directly; a value matching
        // none of the four labels leaves layoutRes at -1, and that id goes to inflate.
        int layoutRes = -1;

        if (truckType.equals(Truck.TruckType.CONVENTIONAL.getLabel())) {
            layoutRes = R.layout.fragment_trucks_chapter_conventional_design;
        } else if (truckType.equals(Truck.TruckType.XL_SERIES.getLabel())) {
            layoutRes = R.layout.fragment_trucks_chapter_xlseries_design;
        } else if (truckType.equals(Truck.TruckType.CABOVER.getLabel())) {
            layoutRes = R.layout.fragment_trucks_chapter_cabover_design;
        } else if (truckType.equals(Truck.TruckType.HYBRID.getLabel())) {
            layoutRes = R.layout.fragment_trucks_chapter_hybrid_design;
        }

        return inflater.inflate(layoutRes, container, false);
    }

}
