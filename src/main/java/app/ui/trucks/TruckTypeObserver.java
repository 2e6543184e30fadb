/*
 * Keeps one truck-type section in step with a list of trucks. The entry pairs a LiveData of
 * trucks, used here only to read the type, with a section view that may be null. Each change
 * rebuilds the section's rows, one clickable uppercased row per truck, and wires the section
 * itself to open the type. An empty list hides the section instead.
 */
package app.ui.trucks;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.renmeto.hino.hinotrucks.ui.hinomenu.trucks.MenuTrucksDetailFragment;
import com.renmeto.hino.hinotrucks.ui.hinomenu.trucks.TruckTypeItemView;

import i4.e_2;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.hub.Truck;
import app.widget.TruckItemView;

public final class TruckTypeObserver implements Observer {

    public final MenuTrucksDetailFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        Map.Entry entry = this.entry;
        MenuTrucksDetailFragment fragment = this.fragment;
        List list = (List) obj;
        int i = MenuTrucksDetailFragment.defaultIndex;
        e_2.n(entry, "$entry");
        e_2.n(fragment, "this$0");
        TruckTypeItemView container = (TruckTypeItemView) entry.getValue();
        LinearLayout linearLayout;
        // A missing section view leaves no layout, so the rows below are built and wired but never
        // attached.
        if (container == null) {
            linearLayout = null;
        } else {
            linearLayout = container.getContainer();
        }
        if (linearLayout != null) {
            // Old rows are cleared first so repeated updates don't stack duplicates.
            linearLayout.removeAllViews();
        }
        if (list.size() > 0) {
            // The type comes from the first truck in the entry key's current value, not from the
            // list passed in; a null value or a null first truck leaves it null.
            List list2 = (List) ((LiveData) entry.getKey()).getValue();
            String _type = null;
            if (list2 != null) {
                Truck truck = (Truck) list2.get(0);
                if (truck != null) {
                    _type = truck.getType();
                }
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Truck truck2 = (Truck) it.next();
                Context context = fragment.getContext();
                String name = truck2.getName();
                // Names are uppercased in the device's default locale, e.g. "truck a" becomes
                // "TRUCK A".
                Locale locale = Locale.getDefault();
                e_2.m(locale, "getDefault()");
                String upperCase = name.toUpperCase(locale);
                e_2.m(upperCase, "this as java.lang.String).toUpperCase(locale)");
                TruckItemView truckItemView = new TruckItemView(context, upperCase);
                if (linearLayout != null) {
                    linearLayout.addView(truckItemView);
                }
                truckItemView.setOnClickListener(new TruckItemClickListener(fragment, _type, truck2));
            }
            TruckTypeItemView container2 = (TruckTypeItemView) entry.getValue();
            if (container2 != null) {
                // Kind 0 makes the section open the type's activity with no particular truck.
                container2.setOnClickListener(new TruckClickListener(fragment, _type, 0));
            }
            TruckTypeItemView container3 = (TruckTypeItemView) entry.getValue();
            if (container3 != null) {
                container3.setVisibility(View.VISIBLE);
            }
        } else {
            TruckTypeItemView container4 = (TruckTypeItemView) entry.getValue();
            if (container4 != null) {
                container4.setVisibility(View.GONE);
            }
        }
    }

    public final Map.Entry entry;

    public TruckTypeObserver(Map.Entry entry, MenuTrucksDetailFragment fragment) {
        this.entry = entry;
        this.fragment = fragment;
    }
}
