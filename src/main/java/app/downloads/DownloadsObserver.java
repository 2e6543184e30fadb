/*
 * Reacts to LiveData updates for three ownership and truck screens, choosing a branch by the type
 * given at construction: 0 for OwnershipPartsFragment, 1 for OwnershipWarrantyFragment, anything
 * else for TruckModelsFragment. The fragment must match its type, or the branch's cast throws
 * ClassCastException. Type 0 binds DownloadImageClickListener instances with indexes 0 to 3 to the
 * four download items. Type 1 narrows the first warranty story's files to the owned truck types
 * before handing the story to the adapter. The default branch collects model files from the
 * channels for the truck class, rebuilds the download rows and then stops observing the class
 * list.
 */
package app.downloads;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.ownership.views.DownloadImagesItemView;
import com.renmeto.hino.hinotrucks.ui.trucks.views.TruckModelDownloadItemView;

import app.hub.ChannelWithStories;
import app.hub.HubFile;
import app.hub.StoryWithFiles;
import app.hub.Truck;
import app.hub.viewmodel.TruckClassListViewModel;
import app.repository.StoryRepository;
import app.trucks.fragment.TruckModelHubClickListener;
import app.trucks.fragment.TruckModelsFragment;
import app.ui.list.ItemViewHolder;
import app.ui.list.StoryAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class DownloadsObserver implements Observer {

    /**
     * Fixed at construction; it decides which fragment class and which value class onChanged()
     * casts to.
     */
    public final int type;
    public final Object fragment;

    public DownloadsObserver(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                OwnershipPartsFragment ownershipPartsFragment = (OwnershipPartsFragment) this.fragment;
                List list = (List) obj;
                int defaultIndex = OwnershipPartsFragment.DEFAULT_INDEX;
                i4.e_2.n(ownershipPartsFragment, "this$0");
                // Items 1 to 3 are gathered so one loop can bind them in order, giving indexes 0,
                // 1 and 2 to items 1, 2 and 3. Each item must be non-null, or the branch ends at
                // throw null before any listener is set.
                DownloadImagesItemView[] views = new DownloadImagesItemView[3];
                DownloadImagesItemView downloadItem1 = ownershipPartsFragment.downloadItem1;
                if (downloadItem1 == null) {
                    i4.e_2.H("downloadableItem1");
                    throw null;
                }
                views[0] = downloadItem1;
                DownloadImagesItemView downloadItem2 = ownershipPartsFragment.downloadItem2;
                if (downloadItem2 == null) {
                    i4.e_2.H("downloadableItem2");
                    throw null;
                }
                views[1] = downloadItem2;
                DownloadImagesItemView downloadItem3 = ownershipPartsFragment.downloadItem3;
                if (downloadItem3 == null) {
                    i4.e_2.H("downloadableItem3");
                    throw null;
                }
                views[2] = downloadItem3;
                int position = 0;
                for (Object item : CollectionsKt.listOf(views)) {
                    int nextPosition = position + 1;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ((DownloadImagesItemView) item).setDownloadableItemClickListener(new DownloadImageClickListener(ownershipPartsFragment, position));
                    position = nextPosition;
                }
                DownloadImagesItemView downloadItem4 = ownershipPartsFragment.downloadItem4;
                if (downloadItem4 == null) {
                    i4.e_2.H("downloadableItem4");
                    throw null;
                }
                // Item 4 gets index 3, the fourth text.
                downloadItem4.setDownloadableItemClickListener(new DownloadImageClickListener(ownershipPartsFragment, 3));
                return;
            }
            case 1: {
                OwnershipWarrantyFragment ownershipWarrantyFragment = (OwnershipWarrantyFragment) this.fragment;
                StoryRepository.StoriesResult result = (StoryRepository.StoriesResult) obj;
                int defaultIndex = OwnershipWarrantyFragment.DEFAULT_INDEX;
                i4.e_2.n(ownershipWarrantyFragment, "this$0");
                List<StoryWithFiles> stories;
                LiveData<List<StoryWithFiles>> storiesData;
                // stories stays null when the result, its stories LiveData or that LiveData's
                // value is null; a null result then skips the whole branch at the next check.
                if (result != null && (storiesData = result.stories) != null) {
                    stories = storiesData.getValue();
                } else {
                    stories = null;
                }
                if (result != null) {
                    Boolean hasStories;
                    if (stories == null) {
                        hasStories = null;
                    } else {
                        hasStories = !stories.isEmpty();
                    }
                    i4.e_2.l(hasStories);
                    // Only the first story is used, and only when its file list is non-empty;
                    // otherwise the adapter keeps the story it had before.
                    if (hasStories) {
                        StoryWithFiles storyWithFiles = stories.get(0);
                        if (!storyWithFiles.getFiles().isEmpty()) {
                            Iterable<HubFile> files = storyWithFiles.getFiles();
                            List<Truck> trucks = result.trucks.getValue();
                            // With no truck list, or an empty one, the story goes to the adapter
                            // with all its files unfiltered.
                            if (trucks != null && trucks.size() > 0) {
                                // Keeps only the files that match the owned truck types.
                                ArrayList<HubFile> filteredFiles = new ArrayList<>();
                                // The groups are appended in a fixed order (XL series, then
                                // cab-over, then conventional), whatever order the trucks come in.
                                // A file whose description contains two of the checked labels is
                                // added once for each matching group, so it can appear twice.
                                boolean hasXlSeries = false;
                                for (Truck truck : trucks) {
                                    if (i4.e_2.h(truck.getType(), Truck.TruckType.XL_SERIES.getLabel())) {
                                        hasXlSeries = true;
                                        break;
                                    }
                                }
                                if (hasXlSeries) {
                                    ArrayList<HubFile> xlSeriesFiles = new ArrayList<>();
                                    for (HubFile hubFile : files) {
                                        // The false argument makes contains case-sensitive, so a
                                        // description must hold the label in the same letter case.
                                        if (StringsKt.contains(hubFile.getDescription(), Truck.TruckType.XL_SERIES.getLabel(), false)) {
                                            xlSeriesFiles.add(hubFile);
                                        }
                                    }
                                    filteredFiles.addAll(xlSeriesFiles);
                                }
                                boolean hasCabOver = false;
                                for (Truck truck : trucks) {
                                    if (i4.e_2.h(truck.getType(), Truck.TruckType.CABOVER.getLabel())) {
                                        hasCabOver = true;
                                        break;
                                    }
                                }
                                if (hasCabOver) {
                                    ArrayList<HubFile> cabOverFiles = new ArrayList<>();
                                    for (HubFile hubFile : files) {
                                        if (StringsKt.contains(hubFile.getDescription(), Truck.TruckType.CABOVER.getLabel(), false)) {
                                            cabOverFiles.add(hubFile);
                                        }
                                    }
                                    filteredFiles.addAll(cabOverFiles);
                                }
                                boolean hasConventional = false;
                                for (Truck truck : trucks) {
                                    // Hybrid and conventional trucks both select the files whose
                                    // description contains the conventional label; no file is
                                    // chosen by the hybrid label.
                                    if (i4.e_2.h(truck.getType(), Truck.TruckType.HYBRID.getLabel())
                                            || i4.e_2.h(truck.getType(), Truck.TruckType.CONVENTIONAL.getLabel())) {
                                        hasConventional = true;
                                        break;
                                    }
                                }
                                if (hasConventional) {
                                    ArrayList<HubFile> conventionalFiles = new ArrayList<>();
                                    for (HubFile hubFile : files) {
                                        if (StringsKt.contains(hubFile.getDescription(), Truck.TruckType.CONVENTIONAL.getLabel(), false)) {
                                            conventionalFiles.add(hubFile);
                                        }
                                    }
                                    filteredFiles.addAll(conventionalFiles);
                                }
                                // The story's own file list is replaced in place, and if no owned
                                // truck matches any group the story is left with an empty list.
                                // Example: one truck matching the XL series label and one matching
                                // the cab-over label give the XL series files followed by the
                                // cab-over files.
                                storyWithFiles.setFiles(filteredFiles);
                            }
                            // The field is typed as a plain RecyclerView adapter and is cast to
                            // StoryAdapter here, so any other adapter type throws
                            // ClassCastException.
                            RecyclerView.Adapter<ItemViewHolder> adapter = ownershipWarrantyFragment.adapter;
                            if (adapter != null) {
                                ((StoryAdapter) adapter).setStory(storyWithFiles);
                            } else {
                                i4.e_2.H("adapter");
                                throw null;
                            }
                        }
                    }
                }
                return;
            }
            default: {
                TruckModelsFragment truckModelsFragment = (TruckModelsFragment) this.fragment;
                List<ChannelWithStories> channels = (List) obj;
                int defaultValue = TruckModelsFragment.DEFAULT_VALUE;
                i4.e_2.n(truckModelsFragment, "this$0");
                TextView textView = truckModelsFragment.requireActivity().findViewById(R.id.textview_subtitle);
                // A non-empty truck class both fills the subtitle, parsed as HTML, and narrows the
                // channels to one. An empty or null class hides the subtitle and takes every
                // channel in the order delivered.
                if (!TextUtils.isEmpty(truckModelsFragment.truckClass)) {
                    textView.setText(Html.fromHtml(truckModelsFragment.truckClass));
                    i4.e_2.m(channels, "it");
                    ChannelWithStories matchingChannel = null;
                    for (ChannelWithStories channelWithStories : channels) {
                        String channelName = channelWithStories.getChannel().getName();
                        String truckClass = truckModelsFragment.truckClass;
                        i4.e_2.m(truckClass, "mTruckClass");
                        // The first channel whose name contains the truck class, compared
                        // case-sensitively, is chosen; if none matches, appendModels still
                        // receives null.
                        if (StringsKt.contains(channelName, truckClass, false)) {
                            matchingChannel = channelWithStories;
                            break;
                        }
                    }
                    truckModelsFragment.appendModels(matchingChannel);
                } else {
                    textView.setVisibility(View.GONE);
                    i4.e_2.m(channels, "it");
                    for (ChannelWithStories channelWithStories : channels) {
                        truckModelsFragment.appendModels(channelWithStories);
                    }
                }
                // This is skipped while getActivity() is null or requireActivity() is finishing. The models are still
                // appended when it is skipped.
                if (!(truckModelsFragment.getActivity() == null || truckModelsFragment.requireActivity().isFinishing())) {
                    // Clearing the container first makes the rows match truckModelsFragment.models
                    // as it stands after this update.
                    LinearLayout linearLayout = truckModelsFragment.requireActivity().findViewById(R.id.linearlayout_trucksmodeldownloads);
                    linearLayout.removeAllViews();
                    TruckModelDownloadItemView truckModelDownloadItemView = null;
                    for (HubFile file : truckModelsFragment.models) {
                        truckModelDownloadItemView = new TruckModelDownloadItemView(truckModelsFragment.getActivity());
                        // The description holds two parts separated by a dash.
                        List parts = StringsKt.split(file.getDescription(), new String[]{"-"}, false, 0);
                        // A description with no dash has no second part, and the second text is empty.
                        truckModelDownloadItemView.setText1((String) parts.get(0));
                        // With a limit of 0 the description splits at every dash and the spaces
                        // are kept. Example: "Model A - Brochure - v2" gives text1 "Model A " and
                        // text2 " Brochure ", and the third part is not shown.
                        truckModelDownloadItemView.setText2(parts.size() > 1 ? (String) parts.get(1) : "");
                        truckModelDownloadItemView.setOnClickListener(new TruckModelHubClickListener(truckModelsFragment, file));
                        linearLayout.addView(truckModelDownloadItemView);
                    }
                    // The last item has no divider below it.
                    if (truckModelDownloadItemView != null) {
                        truckModelDownloadItemView.dividerView.setVisibility(View.GONE);
                    }
                }
                TruckClassListViewModel truckClassListViewModel = truckModelsFragment.viewModel;
                if (truckClassListViewModel != null) {
                    // Removes all observers of truckClassList that are registered with the view
                    // lifecycle owner, so if this observer is one of them a later class list value
                    // does not append the models again.
                    truckClassListViewModel.truckClassList.removeObservers(truckModelsFragment.getViewLifecycleOwner());
                    return;
                } else {
                    i4.e_2.H("viewModel");
                    throw null;
                }
            }
        }
    }
}
