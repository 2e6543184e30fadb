/*
 * Pages through cross-fading slides, opening at the page given by the EXTRA_POSITION intent extra.
 * onCreate observes a channel list view model created with the testimonials title, wires next and
 * previous actions to the footer, sets up the action bar's back button, sizes a placeholder image
 * to the screen width and attaches the pager adapter. A page-change listener hides the previous
 * and next arrows on the first and last pages, and the cross-fade duration comes from an integer
 * resource read once in the companion.
 */
package com.renmeto.hino.hinotrucks.ui.hinonationslides

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.hub.viewmodel.ChannelListViewModel
import app.hub.viewmodel.ChannelListViewModelFactory
import com.renmeto.hino.R
import com.renmeto.hino.hinotrucks.ui.HomeActivity
import com.ixdalio.hino.views.PrevNextFooterView
import app.dealer.TestimonialsConfig
import common.AppContextHolder
import common.BaseActivity
import channelobservers.ChannelObserver

class HinoNationSlidesActivity : BaseActivity() {

    lateinit var footerView: PrevNextFooterView
    lateinit var inImageLayout: RelativeLayout
    var rewindButton: View? = null
    var forwardButton: View? = null
    lateinit var pager: HinoNationCrossFadingViewPager
    /**
     * Set to true in onCreate, which selects the footer controls over the in-image rewind and
     * forward buttons.
     */
    var useFooter: Boolean = false


    override val parentActivityClass: Class<*>
        get() = HomeActivity::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hinonation_slides)


        // The factory passes the application and the testimonials title into the view model; the
        // channel list is observed with this activity as lifecycle owner.
        val vmFactory = ChannelListViewModelFactory(
                this.application,
                TestimonialsConfig.TESTIMONIALS_TITLE)
        val viewModel = ViewModelProvider(
                this,
                vmFactory).get(ChannelListViewModel::class.java)
        viewModel.channelList.observe(this, ChannelObserver(this))


        // enable footer
        useFooter = true

        // setup footer views/actions
        footerView = findViewById<View>(R.id.view_prevnext_footer) as PrevNextFooterView
        inImageLayout = findViewById<View>(R.id.view_prevnext_inimage) as RelativeLayout
        if (useFooter) {

            // These listeners read pager, which is assigned further down in onCreate, before any
            // click can arrive. A next tap is ignored while a cross-fade is running; otherwise the
            // fade starts and the pager jumps to the following item without smooth scrolling.
            footerView.setOnNextClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    if (!pager.animating) {
                        pager.startCrossFade(true, 1)
                        pager.setCurrentItem(pager.currentItem + 1, false)

                    }
                }
            })
            footerView.setOnPrevClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    pager.showPrevious()
                }
            })

            // hide footer view
        } else {
            footerView.visibility = View.GONE
            inImageLayout.visibility = View.VISIBLE

            rewindButton = findViewById<View>(R.id.imageview_rewind)
            rewindButton!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    pager.showPrevious()
                }
            })
            val forward = findViewById<View>(R.id.imageview_forward)
            forwardButton = forward
            if (forward != null) {
                forward.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {

                        if (!pager.animating) {
                            pager.startCrossFade(true, 1)
                            pager.setCurrentItem(pager.currentItem + 1, false)
                        }
                    }
                })
            }
        }

        // setup top bar
        actionBar.hideLogoSubtitle()
        actionBar.setMenuVisible(false)
        actionBar.setBackVisible(true)

        // set back action
        actionBar.setOnBackClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                closeActivity()
            }
        })

        // setup pager
        pager = findViewById<View>(R.id.hinonation_crossfading_view_pager) as HinoNationCrossFadingViewPager

        // resize pager image to display
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val placeholder = resources.getDrawable(R.drawable.im_slide_placeholder)
        // The placeholder spans the full display width with its height scaled by 1.44788, e.g. a
        // 1080-pixel width gives a height of 1563 after truncation.
        placeholder.setBounds(0, 0, width, (width * 1.44788).toInt())
        pager.setPlaceholderDrawable(placeholder)

        // set pager animation speed
        pager.setCrossFadingTime(crossfadingTimeMillis)

        // pager shown on changed
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // With five pages, position 0 hides prev and shows next, position 4 shows prev and
            // hides next, and positions 1 to 3 show both.
            override fun onPageSelected(position: Int) {

                // enable/disable next if last
                val nextEnabled = position != pager.count - 1

                // enable/disable prev
                val prevEnabled = position != 0

                // disable last arrow
                footerView.setPrevVisible(prevEnabled)
                footerView.setNextVisible(nextEnabled)
                if (!useFooter) {
                    val forward = forwardButton
                    if (forward != null) {
                        forward.visibility = if (nextEnabled) View.VISIBLE else View.INVISIBLE
                        rewindButton!!.visibility = if (prevEnabled) View.VISIBLE else View.INVISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // start pager
        pager.context = this
        val crossFadingAdapter = pager.StoryPagerAdapter(supportFragmentManager)
        pager.adapter = crossFadingAdapter
        pager.setAdapter(crossFadingAdapter)

        // disable prev
        footerView.setPrevVisible(false)
        // Together with the footer call above, this hides the prev control up front, because the
        // page-change listener may not fire for the page the pager starts on.
        if (!useFooter) {
            rewindButton?.visibility = View.INVISIBLE
        }

        // set position
        val position = intent.getIntExtra("EXTRA_POSITION", 0)
        // Defaults to the first page when the extra is missing; the value goes to the pager
        // without a range check here.
        pager.currentItem = position
    }

    companion object {

        @JvmField
        val defaultIndex = 0
        /**
         * Read once when the companion is initialised, so AppContextHolder.context must be
         * available before this class is first used.
         */
        @JvmField
        val crossfadingTimeMillis = AppContextHolder.context.resources
                .getInteger(R.integer.crossfading_animation_hinonation_slides_time_millisec).toLong()
    }
}
