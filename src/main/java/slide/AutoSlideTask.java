/*
 * TimerTask.run executes on the Timer's own thread. This task therefore only posts a Runnable to
 * the pager, and the check and page change happen later on the UI thread. Each run moves the pager
 * by one page.
 */
package slide;

import com.welnezo.android.hinotrucks.imagecrossfadingviewpager.ImageCrossFadingViewPager;

import java.util.TimerTask;

/**
 * One step of the pager's slideshow, run by its timer: on the UI thread, unless the user has
 * touched the pager, it moves to the next slide (wrapping around) as an automatic slide, so that
 * the pager's FadeTransformer cross-fades it and sets the timer for the step after.
 */
public class AutoSlideTask extends TimerTask {
    public final ImageCrossFadingViewPager<?> pager;

    public AutoSlideTask(ImageCrossFadingViewPager<?> pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.post(new Runnable() {
            @Override
            public void run() {
                // Read when the post runs, not when the timer fires, so a touch that happens in
                // between still skips this step.
                if (!pager.userTouched) {
                    // Set before setCurrentItem so that anything reacting to the page change
                    // during that call can tell it apart from a swipe.
                    pager.autoSliding = true;
                    pager.setCurrentItem(ImageCrossFadingViewPager.nextItemOf(pager));
                }
            }
        });
    }
}
