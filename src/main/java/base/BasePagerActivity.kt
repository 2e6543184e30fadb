/*
 * A base screen with one ViewPager. Before calling setupPager, a subclass sets pagerAdapter.
 * setupPager then inflates the layout, keeps every page alive offscreen, attaches the adapter and
 * moves to the start page the intent gives.
 */
package base

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.renmeto.hino.R
import common.BaseActivity

/**
 * A screen of pages under the header: a subclass sets [pagerAdapter], then calls [setupPager],
 * which shows the pager on the page the intent names ("arg_item_position", the first if absent).
 */
abstract class BasePagerActivity : BaseActivity() {

    /** How many pages the screen has; all of them are kept once made. */
    abstract val pageCount: Int

    @JvmField
    var pagerAdapter: PagerAdapter? = null

    lateinit var viewPager: ViewPager

    fun setupPager() {
        setContentView(R.layout.activity_pager)
        viewPager = findViewById(R.id.viewpager)
        // Set to the page count, so a page is never destroyed and rebuilt when the user swipes
        // away from it.
        viewPager.offscreenPageLimit = pageCount
        // Must come before currentItem is set. If pagerAdapter is still null, the pager stays
        // empty.
        viewPager.adapter = pagerAdapter
        // ViewPager clamps an index outside the adapter's range to the nearest page.
        viewPager.currentItem = intent.getIntExtra("arg_item_position", 0)
    }
}
