package app.trucks.fragment;

import android.view.View;

import app.hub.HubFile;

/**
 * Keeps the fragment and hub file passed at construction. On click it hands the fragment's requireContext() and
 * that hub file to i4.e_2.E.
 */
public final class TruckModelHubClickListener implements View.OnClickListener {

    public final TruckModelsFragment hub;

    public final HubFile hubFile;

    public TruckModelHubClickListener(TruckModelsFragment truckModelsFragment, HubFile hubFile) {
        this.hub = truckModelsFragment;
        this.hubFile = hubFile;
    }

    @Override
    public final void onClick(View v) {
        TruckModelsFragment truckModelsFragment = this.hub;
        HubFile truckModelHubFile = this.hubFile;
        int i = TruckModelsFragment.DEFAULT_VALUE;
        i4.e_2.E(truckModelsFragment.requireContext(), truckModelHubFile);
    }

}
