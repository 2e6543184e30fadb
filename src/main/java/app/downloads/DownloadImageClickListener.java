/*
 * Handles a tap on one of the ownership parts download items by finding the matching file and
 * handing it, with the fragment's context, to i4.e_2.E. The item index chooses one of four string
 * resources. That text is then matched against the file descriptions of the story in the view
 * model's comparison list whose title equals a fixed parts title. When no story, no file list or
 * no matching description is found, the handoff still happens with a null file.
 */
package app.downloads;

import android.content.Context;
import android.view.View;

import com.renmeto.hino.R;

import app.hub.HubFile;
import app.hub.StoryWithFiles;
import app.hub.viewmodel.ChannelComparisonViewModel;

import java.util.List;

import kotlin.text.StringsKt;

public final class DownloadImageClickListener implements View.OnClickListener {

    /**
     * Supplies the context, the string resources and the view model at tap time, so the lookup
     * uses whatever comparison value is current when the tap happens.
     */
    public final OwnershipPartsFragment fragment;

    /**
     * Set once per item; DownloadsObserver binds indexes 0 to 3 to the four download items.
     */
    public final int index;

    public DownloadImageClickListener(OwnershipPartsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        OwnershipPartsFragment ownershipPartsFragment = this.fragment;
        int position = this.index;
        int defaultIndex = OwnershipPartsFragment.DEFAULT_INDEX;
        i4.e_2.n(ownershipPartsFragment, "this$0");
        Context context = ownershipPartsFragment.getContext();
        HubFile hubFile = null;
        // Indexes 0 to 3 map to download texts 1 to 4. Any other index skips the lookup
        // and passes a null file on.
        if (position <= 3) {
            String description;
            String expression;
            if (position == 0) {
                description = ownershipPartsFragment.getString(R.string.ownership_5_parts_download_text_1);
                expression = "getString(R.string.owner\u2026_5_parts_download_text_1)";
                i4.e_2.m(description, expression);
            } else if (position == 1) {
                description = ownershipPartsFragment.getString(R.string.ownership_5_parts_download_text_2);
                expression = "getString(R.string.owner\u2026_5_parts_download_text_2)";
                i4.e_2.m(description, expression);
            } else if (position != 2) {
                if (position == 3) {
                    description = ownershipPartsFragment.getString(R.string.ownership_5_parts_download_text_4);
                    expression = "getString(R.string.owner\u2026_5_parts_download_text_4)";
                    i4.e_2.m(description, expression);
                } else {
                    // Reached only for negative indexes, since 0 to 3 take the branches around it
                    // and indexes above 3 never enter this block.
                    description = "";
                }
            } else {
                description = ownershipPartsFragment.getString(R.string.ownership_5_parts_download_text_3);
                expression = "getString(R.string.owner\u2026_5_parts_download_text_3)";
                i4.e_2.m(description, expression);
            }
            ChannelComparisonViewModel channelComparisonViewModel = ownershipPartsFragment.viewModel;
            if (channelComparisonViewModel != null) {
                // A comparison list that has no value yet (null) leaves the file null.
                List<StoryWithFiles> stories = channelComparisonViewModel.comparison.getValue();
                if (stories != null) {
                    StoryWithFiles partsStory = null;
                    for (StoryWithFiles story : stories) {
                        // The first story whose title equals this exact title, compared
                        // case-sensitively, is used; any later story with the same title is
                        // ignored.
                        if (story.getStory().getTitle().equals("Genuine Hino Parts")) {
                            partsStory = story;
                            break;
                        }
                    }
                    if (partsStory != null) {
                        List<HubFile> files = partsStory.getFiles();
                        if (files != null) {
                            // Picks the file whose description matches the tapped item's text.
                            for (HubFile file : files) {
                                // The true argument makes the comparison ignore case, so a
                                // description that differs from the resource text only in letter
                                // case still matches; the first match wins.
                                if (StringsKt.equals(file.getDescription(), description, true)) {
                                    hubFile = file;
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // The view model is required only for indexes 0 to 3.
                i4.e_2.H("storiesWithFilesfromChannelsViewModel");
                throw null;
            }
        }
        i4.e_2.E(context, hubFile);
    }
}
