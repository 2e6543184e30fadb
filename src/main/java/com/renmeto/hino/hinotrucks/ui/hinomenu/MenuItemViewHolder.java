/*
 * Holds the views of a menu row, header or footer. Only the two-argument constructor looks up the
 * row views and installs the click handler, so header and footer holders leave those fields null.
 * A click on an expanded row collapses it. Otherwise, when
 * AppContextHolder.opensItemsInActivities() is true, three items open their own activity, and
 * every other item expands inline after first collapsing the currently expanded row. Two static
 * animations are shared by every holder.
 */
package com.renmeto.hino.hinotrucks.ui.hinomenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.hinomenu.ownership.MenuOwnershipActivity;
import com.renmeto.hino.hinotrucks.ui.hinonationslides.HinoNationMenuSlidesActivity;

import androidx.appcompat.app.AppCompatActivity;

import common.AppContextHolder;

import app.misc.MiscItem;

import app.ui.trucks.MenuTrackDetailActivity;

public class MenuItemViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public View headerView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView actionIcon;
    public ViewGroup detailContainer;
    public MiscItem item;
    public boolean expanded;
    /**
     * Being static, each call to setAnimationListener on these animations replaces the listener
     * set for the previous row.
     */
    public static ScaleAnimation collapseAnimation;
    public static ScaleAnimation expandAnimation;
    
    public interface ItemActionHandler {
    }

    public int viewType;

    public MenuItemViewHolder(View view) {
        super(view);
    }

    public MenuItemViewHolder(View view, final ItemActionHandler handler) {
        super(view);

        this.rootView = view;
        headerView = view.findViewById(R.id.mic_view_header);
        titleView = (TextView) view.findViewById(R.id.textview_mic_title);
        subtitleView = (TextView) view.findViewById(R.id.textview_mic_subtitle);
        actionIcon = (ImageView) view.findViewById(R.id.imageview_mic_action);
        detailContainer = (ViewGroup) view.findViewById(R.id.view_detail_content);
        headerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v2) {
                if (expanded) {
                    ((MenuAdapter)handler).collapseItem(MenuItemViewHolder.this, getAdapterPosition(), null);
                }
                else {
                    MenuAdapter menuAdapter = (MenuAdapter)handler;
                    int pos = getAdapterPosition();
                    Context ctx = menuAdapter.recyclerView.getContext();
                    Intent intent = null;
                    // Some items open their own screen instead of expanding inline
                    if (AppContextHolder.opensItemsInActivities()) {
                        if (item.arrayResId == R.array.mic_hinonation) {
                            intent = new Intent(ctx, HinoNationMenuSlidesActivity.class);
                        } else if (item.arrayResId == R.array.mic_ownership) {
                            intent = new Intent(ctx, MenuOwnershipActivity.class);
                        } else if (item.arrayResId == R.array.mic_trucks) {
                            intent = new Intent(ctx, MenuTrackDetailActivity.class);
                        }
                    }

                    if (intent != null) {
                        ctx.startActivity(intent);
                        ((AppCompatActivity)ctx).overridePendingTransition(
                                R.anim.anim_slideleft,R.anim.anim_hold);
                    }
                    else {
                        // Converts to the item index that ExpandDetailRunnable uses.
                        pos -= 1;
                        final ExpandDetailRunnable runnable = new ExpandDetailRunnable(menuAdapter, MenuItemViewHolder.this, pos, ctx);
                        // The row to close is looked up by the adapter's stored item index, not by
                        // this holder.
                        final MenuItemViewHolder h = menuAdapter.holdersByPosition.get(menuAdapter.expandedPosition);
                        if (h != null && h.expanded) {
                            // The expansion is passed on as the collapse's continuation, so the
                            // new row opens after the old one closes and the detail state is not
                            // reported closed in between.
                            menuAdapter.collapseItem(h, menuAdapter.expandedPosition + 1, runnable);
                        } else {
                            // No expanded row to close, so the expansion runs at once.
                            runnable.run();
                        }
                    }
                }
            }
        });
    }

    @Override
    public String toString() {
        // header and footer holders have no title
        if (titleView == null) return super.toString();
        return super.toString() + " '" + titleView.getText() + "'";
    }

    static {
        // Needs AppContextHolder.context set before this class is first used. Both animations
        // scale only vertically, from 1 to 0 and from 0 to 1.
        int animationTime = AppContextHolder.context.getResources()
                .getInteger(R.integer.mic_content_animation_time_millisec);
        collapseAnimation = new ScaleAnimation(1, 1, 1, 0);
        // Both animations take their duration in milliseconds from the same integer resource, so
        // expanding and collapsing last equally long.
        collapseAnimation.setDuration(animationTime);
        expandAnimation = new ScaleAnimation(1, 1, 0, 1);
        expandAnimation.setDuration(animationTime);
    }
}
