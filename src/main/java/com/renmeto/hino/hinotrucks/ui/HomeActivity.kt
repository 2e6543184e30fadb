/*
 * Home screen that, when a network is active and no sync is scheduled, starts a database sync
 * through the hub view model's repository, then shows an auto-advancing cross-fading slideshow
 * with page dots. onCreate wires things in order: the sync check, the layout, the menu button
 * (tablet or phone menu), the banner link, the pager's drawables, timings and adapter, and the dot
 * listener. onPause and onResume stop and restart auto sliding.
 */
package com.renmeto.hino.hinotrucks.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.hub.viewmodel.HubBaseViewModel
import com.renmeto.hino.R
import com.renmeto.hino.hinotrucks.ui.home.PagerDotsView
import com.renmeto.hino.phone.hinomenu.PhoneMenuActivity
import com.welnezo.android.hinotrucks.imagecrossfadingviewpager.ImageCrossFadingViewPager
import common.AppContextHolder
import common.BaseActivity
import sync.SyncRepository

class HomeActivity : BaseActivity() {

    /**
     * Created lazily in onCreate and only when a network is present, so it stays null when the
     * activity starts offline.
     */
    var viewModel: HubBaseViewModel? = null

    lateinit var pager: ImageCrossFadingViewPager<*>
    lateinit var dotsView: PagerDotsView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ensure db is updated
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is non-null only when some network is active, so an offline start
        // skips the sync and the screen still loads.
        if (cm.activeNetworkInfo != null) {

            if (viewModel == null) {
                viewModel = ViewModelProvider(this).get(HubBaseViewModel::class.java)
            }
            val repo: SyncRepository = viewModel!!.repository

            // No second sync is started when one is already scheduled; otherwise syncDb is handed
            // to the repository's executor rather than run inline in onCreate.
            if (!repo.isSyncScheduled) {
                // update db
                repo.executor.execute { repo.syncDb() }
            }
        }

        // Must come before the findViewById calls below, which would otherwise find no views.
        setContentView(R.layout.activity_home)

        dotsView = findViewById(R.id.view_pager_dots)

        // setup menu button
        val gotoMenu = findViewById<ImageView>(R.id.imagebutton_gotomenu)
        gotoMenu.setOnClickListener(View.OnClickListener {
            try {

                val menuActivity: Class<*>
                // The tablet menu class is loaded by name at run time; if loading or starting it
                // throws, the exception is printed and the menu does not open.
                if (AppContextHolder.isTablet()) {
                    menuActivity = Class.forName("com.renmeto.hino.tablet.hinomenu.TabletMenuActivity")
                } else {
                    menuActivity = PhoneMenuActivity::class.java
                }

                val intent = Intent(this@HomeActivity, menuActivity)
                startActivity(intent)
                overridePendingTransition(R.anim.anim_slideup, R.anim.anim_hold)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        //setup menu banner
        val banner = findViewById<View>(R.id.banner)
        banner.setOnClickListener(View.OnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.uri_hino_ultimate_google_play)))
            startActivity(intent)
        })

        // get drawable resources for slideshow
        pager = findViewById<View>(R.id.crossfading_view_pager) as ImageCrossFadingViewPager<*>
        // This typed array of drawable resource ids drives both the slides and whether the dots
        // are shown.
        val drawables = resources.obtainTypedArray(R.array.home_sections_drawables)
        pager.setDrawablesResIds(drawables)

        // set pager animation speed & slideshow timer
        pager.setAutoSlideTime(pagerAutoSlideTimeMillis)
        pager.setCrossFadingTime(crossfadingAnimationTimeMillis)

        // start pager
        pager.currentItem = 0
        pager.context = this
        pager.setAdapter(pager.CrossFadingAdapter(
                supportFragmentManager))

        // pager dots
        dotsView.setSelection(0)
        // Dots are hidden with zero or one slide, e.g. an array of length 1 gives INVISIBLE, while
        // length 3 gives VISIBLE.
        dotsView.visibility = if (drawables.length() <= 1) View.INVISIBLE else View.VISIBLE

        // dots shown on changed
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                dotsView.setSelection(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    override fun onBackPressed() {

        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()

        // Auto sliding stops while the activity is paused and restarts in onResume; pager is
        // assigned in onCreate, which runs before either.
        pager.setAutoSliding(false)
    }

    override fun onResume() {
        super.onResume()

        pager.setAutoSliding(true)
    }

    override fun closeActivity() {
        finish()
    }

    companion object {

        /**
         * Both durations are read from resources when the companion is first initialised, so
         * AppContextHolder.context must already be set by then; the int values are widened to Long
         * for the pager.
         */
        @JvmField
        val pagerAutoSlideTimeMillis = AppContextHolder.context.resources.getInteger(R.integer.pager_auto_slide_time_millisec).toLong()
        @JvmField
        val crossfadingAnimationTimeMillis = AppContextHolder.context.resources.getInteger(R.integer.crossfading_animation_time_millisec).toLong()
    }
}
