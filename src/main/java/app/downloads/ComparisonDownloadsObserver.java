/*
 * Reacts to LiveData updates for three download screens, choosing the branch by the type given at
 * construction. Type 0 replaces the contents of a story list adapter. Type 1 sets tech-tip
 * visibility from the owned trucks and binds the brochure tap to the latest result. Any other type
 * appends comparison files to the fragment's model list, rebuilds one row per file and then stops
 * observing. Each instance serves only the one fragment it was built with.
 */
package app.downloads;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.trucks.views.TruckModelDownloadItemView;

import app.hub.HubFile;
import app.hub.Truck;
import app.hub.viewmodel.CompetitiveComparisonViewModel;
import app.repository.StoryRepository;
import app.trucks.fragment.TruckChapterComparisonFragment;
import app.ui.list.StoryListAdapter;
import app.ui.trucks.TruckClickListener;

import java.util.List;

/**
 * Handles three fragments in one class. A type of 0 means DownloadableItemsFragment, 1 means
 * HinocareFragment, and any other value means TruckChapterComparisonFragment. The fragment must
 * match its type, or the cast in onChanged() throws ClassCastException.
 */
public final class ComparisonDownloadsObserver implements Observer {

    /**
     * Fixed at construction; onChanged() switches on it to choose both the fragment cast and the
     * cast of the delivered value.
     */
    public final int type;
    /**
     * Stored as Object so one field can hold any of the three fragment types; the branch chosen by
     * type casts it back.
     */
    public final Object fragment;

    public ComparisonDownloadsObserver(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                DownloadableItemsFragment downloadableItemsFragment = (DownloadableItemsFragment) this.fragment;
                List list = (List) obj;
                int defaultValue = DownloadableItemsFragment.DEFAULT_VALUE;
                i4.e_2.n(downloadableItemsFragment, "this$0");
                // The delivered list replaces the adapter's stories as a whole, and
                // notifyDataSetChanged() redraws every row; when the adapter is absent, the branch
                // ends at throw null instead.
                StoryListAdapter storyListAdapter = downloadableItemsFragment.adapter;
                if (storyListAdapter != null) {
                    i4.e_2.m(list, "it");
                    storyListAdapter.stories = list;
                    storyListAdapter.notifyDataSetChanged();
                    return;
                }
                i4.e_2.H("adapter");
                throw null;
            }
            case 1: {
                HinocareFragment hinocareFragment = (HinocareFragment) this.fragment;
                StoryRepository.StoryResult result = (StoryRepository.StoryResult) obj;
                int defaultValue = HinocareFragment.DEFAULT_VALUE;
                i4.e_2.n(hinocareFragment, "this$0");
                // A null result changes nothing: tip visibility and the brochure click listener
                // stay as they were.
                if (result != null) {
                    List<Truck> trucks = result.trucks.getValue();
                    // With no truck list, or an empty one, the else branch shows both tip groups.
                    // Example: a list whose only truck matches the hybrid label under i4.e_2.h
                    // hides the cab-over tips and shows the conventional ones.
                    if (trucks != null && trucks.size() > 0) {
                        // Cab-over tips are shown when any owned truck is a cab-over.
                        boolean hasCabOver = false;
                        for (Truck truck : trucks) {
                            if (i4.e_2.h(truck.getType(), Truck.TruckType.CABOVER.getLabel())) {
                                hasCabOver = true;
                                break;
                            }
                        }
                        hinocareFragment.setCabOverTechTipsVisible(hasCabOver);
                        // Conventional tips are shown for XL series, hybrid or conventional trucks.
                        boolean hasConventional = false;
                        for (Truck truck : trucks) {
                            if (i4.e_2.h(truck.getType(), Truck.TruckType.XL_SERIES.getLabel())
                                    || i4.e_2.h(truck.getType(), Truck.TruckType.HYBRID.getLabel())
                                    || i4.e_2.h(truck.getType(), Truck.TruckType.CONVENTIONAL.getLabel())) {
                                hasConventional = true;
                                break;
                            }
                        }
                        hinocareFragment.setConventionalTechTipsVisible(hasConventional);
                    } else {
                        hinocareFragment.setConventionalTechTipsVisible(true);
                        hinocareFragment.setCabOverTechTipsVisible(true);
                    }
                    // The listener is rebuilt on every non-null result, so a later tap reads the
                    // story from the newest result, not the first one.
                    LinearLayout linearLayout = hinocareFragment.downloadItem3;
                    if (linearLayout != null) {
                        linearLayout.setOnClickListener(new BrochureClickListener(hinocareFragment, result));
                    } else {
                        i4.e_2.H("item3HinocareBrochure");
                        throw null;
                    }
                }
                return;
            }
            default: {
                TruckChapterComparisonFragment truckChapterComparisonFragment = (TruckChapterComparisonFragment) this.fragment;
                List newModels = (List) obj;
                int defaultValue = TruckChapterComparisonFragment.DEFAULT_VALUE;
                i4.e_2.n(truckChapterComparisonFragment, "this$0");
                // Files are appended to the fragment's models list and never cleared here, and the
                // rows below are rebuilt from that whole list.
                List<HubFile> models = truckChapterComparisonFragment.models;
                i4.e_2.m(newModels, "it");
                models.addAll(newModels);
                // Rows are rebuilt only while getActivity() is non-null and requireActivity() is not finishing. The models
                // are still appended when this is skipped.
                if (!(truckChapterComparisonFragment.getActivity() == null || truckChapterComparisonFragment.requireActivity().isFinishing())) {
                    // removeAllViews() before re-adding keeps rows from an earlier pass out of the
                    // container alongside the new ones.
                    LinearLayout linearLayout = truckChapterComparisonFragment.requireActivity().findViewById(R.id.linearlayout_truckscomparisondownloads);
                    linearLayout.removeAllViews();
                    TruckModelDownloadItemView lastItemView = null;
                    for (HubFile file : truckChapterComparisonFragment.models) {
                        // Each row is in single-field mode, shows the file description as its only
                        // text and has a click listener bound to that file.
                        TruckModelDownloadItemView itemView = new TruckModelDownloadItemView(truckChapterComparisonFragment.getActivity());
                        itemView.setText1(file.getDescription());
                        itemView.setSingleFieldMode(true);
                        itemView.setOnClickListener(new TruckClickListener(truckChapterComparisonFragment, file, 1));
                        linearLayout.addView(itemView);
                        lastItemView = itemView;
                    }
                    // The last item has no divider below it.
                    if (lastItemView != null) {
                        lastItemView.dividerView.setVisibility(View.GONE);
                    }
                }
                // Removes all observers of comparison that are registered with the view lifecycle
                // owner, so if this observer is one of them it receives no later comparison value
                // and the models are not appended again.
                CompetitiveComparisonViewModel competitiveComparisonViewModel = truckChapterComparisonFragment.viewModel;
                if (competitiveComparisonViewModel != null) {
                    competitiveComparisonViewModel.comparison.removeObservers(truckChapterComparisonFragment.getViewLifecycleOwner());
                    return;
                } else {
                    i4.e_2.H("viewModel");
                    throw null;
                }
            }
        }
    }
}
