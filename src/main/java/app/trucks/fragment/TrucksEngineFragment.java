/*
 * Builds the engine chapter. It picks a layout and a title string by truck type, inflates the
 * layout, and puts the title, parsed as HTML, into the layout's textview_title view.
 */
package app.trucks.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmeto.hino.R;

import common.AppContextHolder;
import app.hub.Truck;

@SuppressLint("ValidFragment")
public class TrucksEngineFragment extends TrucksBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Has to run first because it fills truckType, which both chains below compare against;
        // without arg_trucks_type the field stays null.
        super.onCreateView(inflater, container, savedInstanceState);
        int layoutRes = -1;
        int titleRes = -1;
        if (truckType.equals(Truck.TruckType.CONVENTIONAL.getLabel())) {
            layoutRes = R.layout.fragment_trucks_chapter_conventional_engine;
        } else if (truckType.equals(Truck.TruckType.XL_SERIES.getLabel())) {
            layoutRes = R.layout.fragment_trucks_chapter_xlseries_engine;
        } else if (truckType.equals(Truck.TruckType.CABOVER.getLabel())) {
            layoutRes = R.layout.fragment_trucks_chapter_cabover_engine;
        } else if (truckType.equals(Truck.TruckType.HYBRID.getLabel())) {
            layoutRes = R.layout.fragment_trucks_chapter_hybrid_engine;
        }
        // Repeats the same four-way test for the title. A new truck type must be added to both
        // chains to get a matching layout and title.
        if (truckType.equals(Truck.TruckType.CONVENTIONAL.getLabel())) {
            titleRes = R.string.trucks_conventional_4_engine_title;
        } else if (truckType.equals(Truck.TruckType.XL_SERIES.getLabel())) {
            titleRes = R.string.trucks_xlseries_4_engine_title;
        } else if (truckType.equals(Truck.TruckType.CABOVER.getLabel())) {
            titleRes = R.string.trucks_cabover_4_engine_title;
        } else if (truckType.equals(Truck.TruckType.HYBRID.getLabel())) {
            titleRes = R.string.trucks_hybrid_4_engine_title;
        }
        // The string is read through the shared application context held in AppContextHolder, not
        // through this fragment's own context.
        final String title = AppContextHolder.context.getString(titleRes);

        final View rootView = inflater.inflate(layoutRes, container, false);
        final TextView titleTextView = (TextView) rootView.findViewById(R.id.textview_title);
        // Parsing as HTML lets markup inside the title string resource show as styled text instead
        // of raw tags.
        titleTextView.setText(Html.fromHtml(title + ""));
        return rootView;
    }
}
