/*
 * Expands one menu row inline. It swaps the row's icon and text to the expanded versions, moves
 * the single shared detail container into the row, and fills it with a fragment chosen by the
 * row's item array resource. The row animates open only if it was not already expanded, and a
 * scroll step is handed to the animation listener. It then records the row as the adapter's
 * expanded position and tells the host activity's detail listener that a detail is open. The
 * position it receives is a zero-based item index, not an adapter position.
 */
package com.renmeto.hino.hinotrucks.ui.hinomenu;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.hinomenu.ownership.MenuHinoOwnershipDetailFragment;
import com.renmeto.hino.hinotrucks.ui.hinomenu.trucks.MenuTrucksDetailFragment;

import androidx.appcompat.app.AppCompatActivity;

import h2.DetailStateListener;
import h2.MenuHostActivity;

import t1.ExpandAnimationListener;

import dealers2.DealersCompactFragment;

import ownership.BaseOwnershipFragment;
import ownership.HinoNationDetailFragment;
import ownership.HinoWatchFragment;
import ownership.InsightFragment;

import lanvavex.LanvaVexFragment;

public class ExpandDetailRunnable implements Runnable {
    public final MenuAdapter adapter;
    public final MenuItemViewHolder holder;
    public final int position;
    public final Context context;

    public void run() {
        holder.actionIcon.setImageResource(R.drawable.ic_collapse);
        // position is already an item index, since the caller subtracted one for the header row,
        // so it indexes items directly.
        holder.titleView.setText(Html.fromHtml(adapter.items.get(position).expandedTitle));
        holder.subtitleView.setText(adapter.items.get(position).expandedSubtitle);
        // Move the shared detail container into this item
        ViewGroup detailContainerView = adapter.recyclerView.getDetailContainerView();
        ((ViewGroup)detailContainerView.getParent()).removeView(detailContainerView);
        holder.detailContainer.addView(detailContainerView);
        // The id is set here so that the transaction below, which reads the id from this same
        // view, can target it.
        detailContainerView.setId(R.id.menu_detail_container_id);

        // The cast requires the context to be an AppCompatActivity; any other context throws
        // ClassCastException.
        FragmentActivity activity = (AppCompatActivity)context;
        BaseOwnershipFragment fragment;

        int menuItemId = holder.item.arrayResId;

        // Any item array that matches none of these branches falls through to a plain
        // BaseOwnershipFragment.
        if (menuItemId == R.array.mic_interest_areas) {
            fragment = new LanvaVexFragment();
        } else if (menuItemId == R.array.mic_dealers) {
            fragment = new DealersCompactFragment();
        } else if (menuItemId == R.array.mic_hinowatch) {
            fragment = new HinoWatchFragment();
        } else if (menuItemId == R.array.mic_insight) {
            fragment = new InsightFragment();
        } else if (menuItemId == R.array.mic_hinonation) {
            fragment = new HinoNationDetailFragment();
        } else if (menuItemId == R.array.mic_ownership) {
            fragment = new MenuHinoOwnershipDetailFragment();
        } else if (menuItemId == R.array.mic_trucks) {
            fragment = new MenuTrucksDetailFragment();
        } else {
            fragment = new BaseOwnershipFragment();
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        androidx.fragment.app.FragmentTransaction transaction
                = fragmentManager.beginTransaction();
        // replace removes whatever fragment an earlier expansion put into the container before
        // adding the new one.
        transaction.replace(adapter.recyclerView.getDetailContainerView().getId(), fragment);
        transaction.commit();

        // Scrolls the expanded item to just below the header
        final Runnable scrollRunnable = new Runnable() {
            public void run() {
                // Example: a row at y 500, the list at y 100 and a header height of 200 give 500 -
                // 100 + 200 = 600 px of scroll.
                int heightOfView = (int) (holder.rootView.getY()
                        - adapter.recyclerView.getY()
                        + adapter.headerHeight);
                adapter.recyclerView.smoothScrollBy(0, heightOfView);
            }
        };

        // On a row that is already expanded, the content and fragment are refreshed without
        // replaying the animation.
        if (!holder.expanded) {
            holder.detailContainer.setVisibility(View.VISIBLE);
            MenuItemViewHolder.expandAnimation.setAnimationListener(new ExpandAnimationListener(holder, scrollRunnable));
            holder.detailContainer.startAnimation(MenuItemViewHolder.expandAnimation);
            holder.expanded = true;
        }
        adapter.expandedPosition = position;

        // The casts require the adapter's listener to be a MenuFragment attached to a
        // MenuHostActivity, otherwise a ClassCastException is thrown.
        DetailStateListener handler = ((MenuHostActivity)((MenuFragment)adapter.listener).getActivity()).detailStateListener;
        if (handler != null) {
            handler.setDetailOpen(true);
        }
    }

    public ExpandDetailRunnable(
            MenuAdapter adapter
            , MenuItemViewHolder holder
            , int position
            , Context context) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.context = context;
    }

}
