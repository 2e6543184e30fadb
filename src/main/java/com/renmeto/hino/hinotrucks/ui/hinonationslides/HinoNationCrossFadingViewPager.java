/*
 * A pager of story slides that can change pages with a cross-fade instead of a slide. Each page
 * fragment draws one story's image and text. When a page change is armed with startCrossFade, the
 * page transformer fills an overlay on the new page with the story being left and fades it out
 * while the new content fades in. Stories, the placeholder and the file index are static, so every
 * pager and every page fragment reads the same list.
 */
package com.renmeto.hino.hinotrucks.ui.hinonationslides;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renmeto.hino.R;

import app.dealer.TestimonialsConfig;
import app.hub.HubFile;
import app.hub.StoryWithFiles;

import common.AppContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class HinoNationCrossFadingViewPager extends ViewPager {

    public CrossFadeTransformer pageTransformer;
    public boolean crossFading;
    /**
     * Subtracted from the current item to pick the story shown in the fade-out overlay: -1 after
     * showPrevious, and 1 once a fade ends.
     */
    public int pageOffset;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public Context context;
    /**
     * True from the start to the end of the fade-out animation; showPrevious ignores calls while
     * it is set, so fades never overlap.
     */
    public boolean animating;
    /**
     * Read only by the StoryPagerAdapter constructor, so a new value applies only to animations
     * loaded after it is set.
     */
    public long crossFadingTime = 500;
    public HinoNationCrossFadingViewPager.StoryPagerAdapter adapter;
    public static Drawable placeholderDrawable;

    public static List<StoryWithFiles> stories = new ArrayList<>();
    /**
     * Which entry of each story's file list names the locally downloaded image. Each list needs
     * more than hubFileIndex entries, and entry 0 supplies the download URL.
     */
    public static int hubFileIndex = TestimonialsConfig.COLUMN_COUNT;

    public HinoNationCrossFadingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(int position) {
        setCurrentItem(position, false);
    }

    public void showPrevious() {
        if (animating) return;
        // Nothing comes before the first page, so no fade is armed there.
        if (getCurrentItem() == 0) return;
        // The fade is armed before the page change because setCurrentItem runs the transformer,
        // which acts only while crossFading is true. For example, from page 3 the offset of -1 and
        // the move to page 2 give an overlay index of 2 - (-1) = 3, the page being left.
        startCrossFade(true, -1);
        // Passing false jumps without the scrolling slide, which leaves the fade as the only
        // visible transition.
        setCurrentItem(getCurrentItem() - 1, false);
    }

    public void startCrossFade(boolean slideShow, int offset) {
        crossFading = slideShow;
        pageOffset = offset;
        // The transformer is created and registered once; later calls only change the flags it
        // reads.
        if (pageTransformer == null) {
            pageTransformer = new CrossFadeTransformer();
            setPageTransformer(true, pageTransformer);
        }
    }

    public int getCount() {
        return adapter.getCount();
    }

    public void setCrossFadingTime(long milliSecond) {

        crossFadingTime = milliSecond;

    }

    public void setStoriesWithFiles(List<StoryWithFiles> stories) {
        HinoNationCrossFadingViewPager.stories = stories;
        // Notify the attached pager and the registered observers that the data changed
        PagerAdapter pagerAdapter = adapter;
        // notifyDataSetChanged makes the pager call getCount again and rebuild its pages from the
        // new static list.
        synchronized (pagerAdapter) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setPlaceholderDrawable(Drawable placeholder) {
        HinoNationCrossFadingViewPager.placeholderDrawable = placeholder;
    }

    public class CrossFadeTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(final View view, float position) {
            // Runs only while crossFading is set; the end of the fade clears it, so each page
            // change plays the fade once. The page shown is at position 0 and laid out: a page
            // made again beside it is not laid out yet, so its left 0 gives position 0 too.
            if (crossFading && position == 0 && view.isLaidOut()) {
                final View fadeInView = view.findViewById(R.id.view_fadein);
                final View fadeOutView = view.findViewById(R.id.view_fadeout);
                // The overlay shows the story pageOffset pages away from the current one, and the
                // result must be a valid index into stories.
                int index = getCurrentItem() - pageOffset;
                StoryWithFiles story = stories.get(index);
                ImageView imageView =  fadeOutView.findViewById(R.id.imageview);
                HubFile hubFile = story.getFiles().get(hubFileIndex);
                HubFile firstFile = story.getFiles().get(0);
                String filename = hubFile.getFilename();
                File storyImage = new File(AppContextHolder.context.getFilesDir(), filename);

                //If the size of the local downloaded file matched, use it for image
                //Otherwise get it from cloud
                if (storyImage.exists()) {
                    String fileSize = hubFile.getLocalFilesize();
                    // The local copy is used only when its byte length, as a decimal string,
                    // equals the recorded size. For example, a length of 2048 against "2048" loads
                    // the file, while "2047" or no recorded size falls back to the first file's
                    // download URL.
                    if (fileSize == null || !String.valueOf(storyImage.length()).equals(fileSize)) {
                        storyImage = null;
                    }
                } else {
                    storyImage = null;
                }
                Picasso imageLoader = Picasso.get();
                RequestCreator request = null;

                if (storyImage != null) {
                    request = imageLoader.load(storyImage);
                } else {
                    request = imageLoader.load(firstFile.getDownloadUrl());
                }
                // A null callback loads the image asynchronously and reports neither success nor
                // failure.
                request.into(imageView,null);

                TextView textView = fadeOutView.findViewById(R.id.textview);
                textView.setText(Html.fromHtml(story.getStory().getDescription()));
                fadeOutView.setVisibility(View.VISIBLE);
                // The listener is replaced on every fade, so when the shared animation ends only
                // the latest page's overlay is hidden.
                fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        fadeOutView.setVisibility(View.GONE);
                        // Disarming here stops later transformPage calls from replaying the fade,
                        // and it resets the offset to 1.
                        startCrossFade(false, 1);
                        animating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                });
                fadeInView.startAnimation(fadeInAnimation);
                fadeOutView.startAnimation(fadeOutAnimation);
            }
        }

    }

    public class StoryPagerAdapter extends FragmentStatePagerAdapter {

        public StoryPagerAdapter(FragmentManager fm) {
            super(fm);
            // The animations are loaded here with the outer context field and given
            // crossFadingTime, so both must be set before the adapter is built.
            fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.crossfading_view_pager_animation_fadeout);
            fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.crossfading_view_pager_animation_fadein);
            fadeInAnimation.setDuration(crossFadingTime);
            fadeOutAnimation.setDuration(crossFadingTime);
        }

        @Override
        public int getCount() {
            return stories.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets only its position. The story is looked up from the static list
            // when the view is created, so the list must still hold that index at that time.
            Fragment fragment = new HinoNationCrossFadingViewPager.StoryPageFragment();
            Bundle args = new Bundle();
            args.putInt("arg_section_number", position);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * The class is static, so the fragment manager can recreate it without a pager instance, and
     * it reaches shared data only through the static fields.
     */
    public static class StoryPageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.fragment_hinonation_crossfading_pager_content, container, false);
            View view = rootView.findViewById(R.id.view_fadein);
            View fadeOutView = rootView.findViewById(R.id.view_fadeout);
            rootView.findViewById(R.id.view_touch);

            int position = getArguments().getInt("arg_section_number");
            StoryWithFiles story = stories.get(position);
            HubFile hubFile = story.getFiles().get(hubFileIndex);
            HubFile defaultFile = story.getFiles().get(0);

            ImageView imageView = (ImageView) view.findViewById(R.id.imageview_in);
            // Locate the downloaded story image file based on filename
            String filename = hubFile.getFilename();
            File storyImage = new File(AppContextHolder.context.getFilesDir(), filename);
            if (storyImage.exists()) {
                String fileSize = hubFile.getLocalFilesize();
                if (fileSize == null || !String.valueOf(storyImage.length()).equals(fileSize)) {
                    storyImage = null;
                }
            } else {
                storyImage = null;
            }
            Picasso imageLoader = Picasso.get();

            RequestCreator request = null;
            //If the size of the local downloaded file matched, use it for image
            //Otherwise get it from cloud
            if (storyImage != null) {
                request = imageLoader.load(storyImage);
            } else {
                request = imageLoader.load(defaultFile.getDownloadUrl());
                // Only the remote load gets the placeholder, which shows until the download
                // completes; a local file is loaded without one.
                request.placeholder(placeholderDrawable);
            }
            request.into(imageView,null);

            TextView textView = view.findViewById(R.id.textview_in);
            textView.setText(Html.fromHtml(story.getStory().getDescription()));

            // The fade-out overlay stays hidden until the transformer fills it and fades it out on
            // an armed page change.
            fadeOutView.setVisibility(View.GONE);

            return rootView;
        }
    }
}
