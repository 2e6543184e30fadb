/*
 * One click listener serves two screens and picks its behaviour by kind. Kind 0 opens the truck
 * type activity on a detail fragment for a type string, with no truck name. Any other kind passes
 * a hub file and the fragment's context to e_2.E.
 */
package app.ui.trucks;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.hub.HubFile;
import app.trucks.fragment.TruckChapterComparisonFragment;

import com.renmeto.hino.hinotrucks.ui.hinomenu.trucks.MenuTrucksDetailFragment;

import i4.e_2;

public final class TruckClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final Object argument;

    /**
     * Owner and argument are stored untyped; their real types must match kind, or the casts in
     * onClick throw ClassCastException.
     */
    public TruckClickListener(Fragment fragment, Object obj, int kind) {
        this.kind = kind;
        this.owner = fragment;
        this.argument = obj;
    }

    @Override
    public final void onClick(View view) {
        int i;
        Fragment fragment;
        HubFile doc;
        switch (this.kind) {
            case 0:
                fragment = (MenuTrucksDetailFragment) this.owner;
                String _type = (String) this.argument;
                i = MenuTrucksDetailFragment.defaultIndex;
                e_2.n(fragment, "this$0");
                e_2.l(_type);
                ((MenuTrucksDetailFragment) fragment).openTruckTypeActivity(_type, null);
                return;
            default:
                fragment = (TruckChapterComparisonFragment) this.owner;
                doc = (HubFile) this.argument;
                i = TruckChapterComparisonFragment.DEFAULT_VALUE;
                e_2.n(fragment, "this$0");
                e_2.n(doc, "$doc");
                e_2.E(fragment.requireContext(), doc);
                return;
        }
    }
}
