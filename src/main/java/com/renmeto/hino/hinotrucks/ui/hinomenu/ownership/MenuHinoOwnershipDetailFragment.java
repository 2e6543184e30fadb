/*
 * Builds a menu screen whose root layout's direct children each act as a button. One shared click
 * listener reads the tapped child's tag and its index among its siblings, then opens
 * OwnershipContentActivity with both as extras and a slide-in transition.
 */
package com.renmeto.hino.hinotrucks.ui.hinomenu.ownership;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.ownership.OwnershipContentActivity;

import ownership.BaseOwnershipFragment;

public class MenuHinoOwnershipDetailFragment extends BaseOwnershipFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final LinearLayout rootView = (LinearLayout) inflater.inflate(
                R.layout.fragment_menu_detail_ownership, container, false);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must be a String or this cast throws, and a child with no tag sends a
                // null item ID.
                String itemId = (String) v.getTag();
                ViewGroup parent = (ViewGroup) v.getParent();
                // The listener is set only on direct children of rootView, so parent is always
                // rootView and the index is the child's place in the layout; for example, the
                // third row gives 2.
                int itemPosition = parent.indexOfChild(v);

                // Start the detail activity for the selected item ID.
                Context context = getActivity();
                Intent detailIntent = new Intent(context, OwnershipContentActivity.class);
                detailIntent.putExtra("arg_item_id", itemId);
                detailIntent.putExtra("arg_item_position", itemPosition);
                startActivity(detailIntent);

                // Slide the new activity in and keep the current one in place
                getActivity().overridePendingTransition(R.anim.anim_slideleft, R.anim.anim_hold);
            }
        };

        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);
            child.setOnClickListener(listener);
        }

        return rootView;
    }
}
