/*
 * Click listener for one truck row that opens the truck type activity on its fragment, passing the
 * stored type and the truck's name.
 */
package app.ui.trucks;

import android.view.View;

import com.renmeto.hino.hinotrucks.ui.hinomenu.trucks.MenuTrucksDetailFragment;

import i4.e_2;

import app.hub.Truck;

public final class TruckItemClickListener implements View.OnClickListener {

    public final MenuTrucksDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        MenuTrucksDetailFragment fragment = this.fragment;
        String type = this.type;
        Truck item = this.item;
        int i = MenuTrucksDetailFragment.defaultIndex;
        e_2.n(fragment, "this$0");
        e_2.n(item, "$it");
        e_2.l(type);
        fragment.openTruckTypeActivity(type, item.getName());
    }

    public final String type;
    public final Truck item;

    /**
     * Type is the one shared by every row of a group and may be null; the truck supplies the name,
     * which is read at click time.
     */
    public TruckItemClickListener(MenuTrucksDetailFragment fragment, String _type, Truck item) {
        this.fragment = fragment;
        this.type = _type;
        this.item = item;
    }
}
