/*
 * Observes one truck type's list and rebuilds its RadioGroup from scratch on each change, with one
 * RadioItemView per truck class. Toggling an item writes the flag through the fragment's view
 * model.
 */
package lanvavex;

import android.widget.RadioGroup;

import androidx.lifecycle.Observer;

import app.hub.Truck;

import java.util.List;
import java.util.Map;

/**
 * Fills one interest-area group: the entry key is that truck type's LiveData list, the value its
 * RadioGroup, which may be null. One item per truck class, checked when it is one of the user's
 * trucks; checking or unchecking it stores that.
 */
public final class LiveDataObserver implements Observer {
    public final Map.Entry entry;
    public final LanvaVexFragment fragment;

    public LiveDataObserver(Map.Entry entry, LanvaVexFragment fragment) {
        this.entry = entry;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        RadioGroup group = (RadioGroup) this.entry.getValue();
        // A null group means there is nothing to fill, so the list is ignored.
        if (group == null) {
            return;
        }
        // Old items are removed first, so each emission replaces the group's contents rather than
        // adding to them.
        group.removeAllViews();
        for (Object item : (List) value) {
            Truck truck = (Truck) item;
            RadioItemView itemView = new RadioItemView(group.getContext(), truck.getName());
            // The checked state is set before the listener is attached, so restoring the state
            // does not write it back.
            itemView.setChecked(truck.isCheckedIA());
            itemView.setOnCheckedChangeListener((button, checked) -> this.fragment.viewModel.setCheckedIA(truck, checked));
            group.addView(itemView);
        }
    }
}
