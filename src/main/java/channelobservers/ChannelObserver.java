/*
 * Observes the story list of the testimonial slides. Each update refreshes the pager's stories.
 * The first update that has any stories also moves the pager to the position from the intent.
 * Every update resets the footer arrows from the current position and page count.
 */
package channelobservers;

import androidx.lifecycle.Observer;

import app.hub.StoryWithFiles;

import com.renmeto.hino.hinotrucks.ui.hinonationslides.HinoNationCrossFadingViewPager;
import com.renmeto.hino.hinotrucks.ui.hinonationslides.HinoNationSlidesActivity;

import java.util.List;

/**
 * Hands the testimonial stories to the slides' pager. The pager has no pages before the first
 * stories arrive, so the start position (EXTRA_POSITION) and the footer's arrows are set then.
 */
public final class ChannelObserver implements Observer<List<StoryWithFiles>> {
    public final HinoNationSlidesActivity activity;
    /**
     * Set once the start position has been applied, so later updates keep the page the user swiped
     * to.
     */
    public boolean positioned;

    public ChannelObserver(HinoNationSlidesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<StoryWithFiles> stories) {
        HinoNationCrossFadingViewPager pager = this.activity.pager;
        pager.setStoriesWithFiles(stories);
        // An empty list has no pages to move to, so positioning waits for an update that has
        // stories.
        if (!this.positioned && !stories.isEmpty()) {
            this.positioned = true;
            pager.setPosition(this.activity.getIntent().getIntExtra("EXTRA_POSITION", 0));
        }
        int position = pager.getCurrentItem();
        this.activity.footerView.setPrevVisible(position > 0);
        // Example: with 3 stories at position 0, the previous arrow is hidden and the next arrow
        // shown. At position 2 the next arrow is hidden.
        this.activity.footerView.setNextVisible(position < pager.getCount() - 1);
    }
}
