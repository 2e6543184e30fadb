/*
 * Supplies a flat list of hub files to a RecyclerView. ItemAdapter binds each row's description
 * and tap handler, so this class only gives the count, a new row view and the file at a position.
 */
package app.ui.list;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.hub.HubFile;

import com.renmeto.hino.hinotrucks.ui.ownership.views.DownloadSimpleItemView;

import i4.e_2;

import java.util.ArrayList;
import java.util.List;

public final class DownloadAdapter extends ItemAdapter {
    public final FragmentActivity activity;
    /**
     * Callers assign a new list directly; there is no setter that notifies the adapter, so whoever
     * replaces it must call a notify method.
     */
    public List<HubFile> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        e_2.n(parent, "parent");
        // Each row is a fresh DownloadSimpleItemView built from the activity; the parent is only
        // passed to e_2.n.
        DownloadSimpleItemView downloadSimpleItemView = new DownloadSimpleItemView(this.activity);
        return new ItemViewHolder(downloadSimpleItemView);
    }

    public DownloadAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public HubFile getItem(int i) {
        return this.items.get(i);
    }
}
