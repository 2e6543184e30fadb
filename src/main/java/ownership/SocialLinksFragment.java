/*
 * Fills a RecyclerView with the testimonials channel's stories and wires the social icons to click
 * handlers. onCreateView inflates the layout, creates a new adapter and gives each icon its own
 * MenuClickHandler. onViewCreated then builds a ChannelListViewModel for the testimonials title
 * and observes its channelList with a DataObserver. Because onCreateView always runs before
 * onViewCreated, pagerAdapter already exists when that observer is registered. A tap on a row
 * starts HinoNationSlidesActivity with the row's position.
 */
package ownership;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.dealer.TestimonialsConfig;
import app.hub.StoryWithFiles;
import app.hub.viewmodel.ChannelListViewModel;
import app.hub.viewmodel.ChannelListViewModelFactory;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.hinonationslides.HinoNationSlidesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The HinoNation content: the owners' testimonials (the stories of the testimonials channel), each
 * opening the slides at its position, and the social links.
 */
public class SocialLinksFragment extends BaseOwnershipFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Every id must exist in fragment_menu_detail_hinonation. If findViewById returns null for one
     * of them, the setOnClickListener call in onCreateView throws.
     */
    private static final int[] SOCIAL_ICON_IDS = {R.id.imageview_social_instagram, R.id.imageview_social_facebook,
            R.id.imageview_social_twitter, R.id.imageview_social_youtube, R.id.imageview_social_linkedin};

    /**
     * Replaced on every onCreateView, so after the view is recreated it points at the new list's
     * adapter. It is null until the first view is created.
     */
    public SocialPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_detail_hinonation, container, false);
        this.pagerAdapter = new SocialPagerAdapter();
        RecyclerView testimonials = view.findViewById(R.id.recyclerview_testimonials);
        testimonials.setAdapter(this.pagerAdapter);
        for (int id : SOCIAL_ICON_IDS) {
            // Each icon gets a separate handler instance, and all of them are built with this
            // fragment and the same 0 argument.
            view.findViewById(id).setOnClickListener(new MenuClickHandler(this, 0));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChannelListViewModelFactory factory = new ChannelListViewModelFactory(
                requireActivity().getApplication(), TestimonialsConfig.TESTIMONIALS_TITLE);
        // Keyed to this fragment's ViewModelStore, so the view model survives view recreation but
        // is not shared with the activity's other fragments.
        ChannelListViewModel viewModel = new ViewModelProvider(this, factory).get(ChannelListViewModel.class);
        // Tied to the view's lifecycle, so the observer is removed at onDestroyView and a
        // recreated view does not leave a second live observer behind.
        viewModel.channelList.observe(getViewLifecycleOwner(), new DataObserver(this, 0));
    }

    /** The testimonials: title and text; a tap opens the slides at that testimonial. */
    public final class SocialPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts empty, so the list shows no rows until this field is replaced. getItemCount reads
         * its size, and RecyclerView only redraws if whoever replaces it calls a notify method.
         */
        public List<StoryWithFiles> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hinonation_testimonial_item, parent, false);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
            // title and text views are looked up by id again on every bind.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StoryWithFiles story = this.items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.textview_title)).setText(story.getStory().getTitle());
            ((TextView) holder.itemView.findViewById(R.id.textview_text))
                    .setText(Html.fromHtml(story.getStory().getDescription()));
            // The lambda keeps the position the row was bound at. For example, a tap on the third
            // row sends 2 as EXTRA_POSITION.
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), HinoNationSlidesActivity.class);
                intent.putExtra("EXTRA_POSITION", position);
                startActivity(intent);
                // Called right after startActivity so that the slide-left and hold animations
                // replace the default transition for this launch.
                requireActivity().overridePendingTransition(R.anim.anim_slideleft, R.anim.anim_hold);
            });
        }
    }
}
