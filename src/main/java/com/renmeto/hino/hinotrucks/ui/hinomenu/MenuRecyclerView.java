/*
 * Builds its own MenuAdapter over MiscItemRegistry.ITEMS when it is constructed, passing the
 * header height in pixels. It also stores the shared detail container that the fragment supplies.
 * getDetailContainerView returns that container, which is null until setSharedDetailContainerView
 * has been called.
 */
package com.renmeto.hino.hinotrucks.ui.hinomenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.hino.R;

import app.dealer.MiscItemRegistry;

public class MenuRecyclerView extends RecyclerView {
    public MenuAdapter adapter;
    public ViewGroup sharedDetailContainerView;

    public void setmMenuRecyclerActionsListener(MenuAdapter.MenuActionsListener listener) {
        // adapter was created by the constructor, so it is never null here. The listener itself
        // stays null until this is called.
        this.adapter.listener = listener;
    }

    public MenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setup(context);
    }

    private void setup(Context context) {
        int headerHeight = context.getResources()
                .getDimensionPixelSize(R.dimen.menu_activity_header_height);
        adapter = new MenuAdapter(this, MiscItemRegistry.ITEMS, headerHeight);
        setAdapter(adapter);
    }

    public ViewGroup getDetailContainerView() {
        return sharedDetailContainerView;
    }

    public void setSharedDetailContainerView(ViewGroup sharedDetailContainerView) {
        this.sharedDetailContainerView = sharedDetailContainerView;
    }
}
