/*
 * Adapts the menu item list for the RecyclerView, with a header row at adapter position 0, one row
 * per item, and a footer row after the last item. Adapter positions are therefore one more than
 * item indices. holdersByPosition and expandedPosition use item indices, while collapseItem takes
 * an adapter position. collapseItem animates a row closed and then runs a continuation, which is
 * how switching rows chains the next expansion.
 */
package com.renmeto.hino.hinotrucks.ui.hinomenu;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.hino.R;

import java.util.HashMap;
import java.util.List;

import h2.DetailStateListener;
import h2.MenuHostActivity;

import t1.CollapseAnimationListener;
import t1.CollapseRunnable;
import app.misc.MiscItem;

public class MenuAdapter extends RecyclerView.Adapter
        implements MenuItemViewHolder.ItemActionHandler {
    public MenuRecyclerView recyclerView;
    public final List<MiscItem> items;

    public MenuActionsListener listener;

    /**
     * Keyed by item index. Binding overwrites the entry for that index and never removes entries.
     */
    public HashMap<Integer, MenuItemViewHolder> holdersByPosition = new HashMap<>();
    public final int headerHeight;
    /**
     * Item index of the last expanded row. It starts at Java's default 0, so callers also check
     * holder.expanded before treating the row as open.
     */
    public int expandedPosition;

    public MenuAdapter(MenuRecyclerView recyclerView, List<MiscItem> items, int headerHeight) {
        this.recyclerView = recyclerView;
        this.items = items;
        this.headerHeight = headerHeight;
    }

    // View types: 0 = menu item, 1 = header, 2 = footer
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items the count is 5, so position 0 is the header, positions 1 to 3 are
        // items and position 4 is the footer.
        if (position == 0) {
            return 1;
        }

        if (position == items.size() + 1) {
            return 2;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position1) {
        MenuItemViewHolder holder = (MenuItemViewHolder)holder2;
        // Header and footer holders were built without row views, so only menu rows are bound.
        if(holder.viewType==0) {
            // Removes the header offset: adapter position 3 maps to items index 2.
            final int position = position1 - 1;
            holder.item = items.get(position);
            holder.titleView.setText(items.get(position1 - 1).title);
            holder.subtitleView.setText(items.get(position1 - 1).subtitle);

            holdersByPosition.put(position, holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        MenuItemViewHolder holder = null;
        switch (viewType) {
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hinomenu_footer, parent, false);
                holder = new MenuItemViewHolder(view);

                TextView textView = (TextView)view.findViewById(R.id.textview_terms_conditions);
                // LinkMovementMethod makes the links in these texts clickable.
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                TextView textView2 = (TextView)view.findViewById(R.id.textview_privacy_policy);
                textView2.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hinomenu_header, parent, false);
                holder = new MenuItemViewHolder(view);
                break;

            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hinomenu_mic_content, parent, false);
                holder = new MenuItemViewHolder(view, this);
                break;
        }
        // holder stays null only for a view type that getItemViewType never returns.
        if (holder != null)
            holder.viewType = viewType;
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size() + 2;
    }

    public interface MenuActionsListener {
    }

    /**
     * position1 is an adapter position. With a null runnable this is a plain collapse: the detail
     * listener is told the detail is closed and the continuation does nothing. With a runnable,
     * the detail state is left open because the runnable will expand another row.
     */
    public void collapseItem(final MenuItemViewHolder holder, int position1, final Runnable runnable) {
        ((MenuHostActivity)((MenuFragment)listener).getActivity()).onMenuItemCollapsing();

        final int position = position1 - 1;
        final Runnable continuation;
        if (runnable == null) {
            DetailStateListener handler = ((MenuHostActivity)((MenuFragment)listener).getActivity()).detailStateListener;
            if (handler != null) {
                handler.setDetailOpen(false);
            }

            continuation = new Runnable() {
                @Override
                public void run() {

                }
            };
        }
        else {
            continuation = runnable;
        }

        if (holder.expanded) {
            CollapseRunnable animationListener = new CollapseRunnable(holder, continuation);
            MenuItemViewHolder.collapseAnimation.setAnimationListener(new CollapseAnimationListener(holder, animationListener));
            // A container that is not on screen is collapsed by running the collapse step directly
            // instead of animating it.
            if (holder.detailContainer.isShown()) {
                holder.detailContainer.startAnimation(MenuItemViewHolder.collapseAnimation);
            } else {
                animationListener.run();
            }
        }
        // The collapsed icon and text are restored immediately, even when the holder was not
        // expanded.
        holder.actionIcon.setImageResource(R.drawable.ic_expand);
        holder.titleView.setText(items.get(position).title);
        holder.subtitleView.setText(items.get(position).subtitle);
    }
}
