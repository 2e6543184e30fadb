/*
 * Hosts the menu list. It registers itself as the adapter's listener and gives the list the shared
 * detail container from its own layout. collapseSelectedItem closes whichever row is currently
 * expanded.
 */
package com.renmeto.hino.hinotrucks.ui.hinomenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renmeto.hino.R;

public class MenuFragment extends Fragment
        implements MenuAdapter.MenuActionsListener {
    public MenuRecyclerView menuRecyclerView;

    public void collapseSelectedItem() {
        MenuAdapter adapter = (MenuAdapter) menuRecyclerView.getAdapter();
        MenuItemViewHolder holder = adapter.holdersByPosition.get(adapter.expandedPosition);
        if (holder!=null && holder.expanded) {
            // Adding one turns the stored item index back into the adapter position that
            // collapseItem expects. The null runnable makes it report the detail as closed.
            adapter.collapseItem(holder, adapter.expandedPosition + 1, null);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        menuRecyclerView = view.findViewById(R.id.menuitemcard_list);
        // The adapter already exists because MenuRecyclerView creates it in its constructor during
        // inflation.
        menuRecyclerView.setmMenuRecyclerActionsListener(this);
        menuRecyclerView.setSharedDetailContainerView
                ((ViewGroup) view.findViewById(R.id.menu_detail_container_shared));

        return view;
    }
}
