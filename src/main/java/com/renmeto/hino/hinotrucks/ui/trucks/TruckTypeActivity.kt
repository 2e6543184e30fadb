/*
 * Shows one truck type as a pager of chapter fragments, one page per resource id in chapterIds.
 * onCreate reads the type and optional class from the intent and builds a TruckClassListViewModel
 * from them. It observes the view model's class list, which can replace the default chapter ids.
 * The inner TruckPagerAdapter reads chapterIds on each call to size the pager and map each id to a
 * fragment. Fragments given this activity as chapterListener move the pager through
 * onChapterSelected.
 */
package com.renmeto.hino.hinotrucks.ui.trucks

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import chapterpager.ChapterPagerActivity
import app.chapter.ChapterRegistry
import app.chapter.ChapterSelectListener
import app.chapter.chapters
import app.chapter.name
import com.renmeto.hino.R
import com.renmeto.hino.hinotrucks.ui.HomeActivity
import app.downloads.OwnershipItemFragment
import app.trucks.fragment.TruckChapterComparisonFragment as TruckComparisonFragment
import app.trucks.fragment.TrucksDesignFragment as TruckDesignFragment
import app.trucks.fragment.TrucksEngineFragment as TruckEngineFragment
import app.trucks.fragment.TrucksIndexFragment as TruckIndexFragment
import app.trucks.fragment.TruckModelsFragment
import app.trucks.fragment.TrucksOverviewFragment as TruckOverviewFragment
import app.hub.viewmodel.TruckClassListViewModel
import app.hub.viewmodel.TruckClassListViewModelFactory

class TruckTypeActivity : ChapterPagerActivity(), ChapterSelectListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val parentActivityClass: Class<*>
        get() = HomeActivity::class.java

    /**
     * Starts as the registry defaults and stays so until the observed list holds an entry whose
     * name equals trucksType.
     */
    var chapterIds: List<Int> = ChapterRegistry.defaultChapters

    var trucksType: String = ""
    /**
     * Stays empty when the intent has no class extra, and that empty value still reaches the view
     * model factory and every fragment's arguments.
     */
    var trucksClass: String = ""
    lateinit var truckTypeViewModel: TruckClassListViewModel

    override val chapterCount: Int
        get() = chapterIds.size

    /**
     * The index is a page position, so it follows the order of chapterIds.
     */
    override fun onChapterSelected(index: Int) {
        viewPager.currentItem = index
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get Trucks Type From the passed Intent
        trucksType = intent.getStringExtra("arg_trucks_type")!!

        // Get Trucks Class From the passed Intent
        if (intent.hasExtra("arg_trucks_class")) {
            // The key is checked first, so only a present extra is read here.
            trucksClass = intent.getStringExtra("arg_trucks_class")!!
        }

        //pass the params to create a truck type view model
        val viewFactory = TruckClassListViewModelFactory(
                application, trucksType, trucksClass)

        //get view model from view factory
        truckTypeViewModel = ViewModelProvider(
            this,
            viewFactory
        ).get(TruckClassListViewModel::class.java)

        //observe the truck class list of the view model
        truckTypeViewModel.truckClassList.observe(this,
            Observer {
                // Entries are scanned in list order and the first match wins. For a list [A, B]
                // with trucksType equal to B's name, chapterIds becomes B's chapters, and any
                // later entry with the same name is ignored.
                for (i in it.indices) {
                    var currentItem = it[i]
                    if (currentItem.name == trucksType) {
                        chapterIds = currentItem.chapters
                        return@Observer
                    }
                }
            }
        )

        // The observer is registered before the adapter exists. The adapter reads whatever
        // chapterIds holds when it is queried.
        pagerAdapter = TruckPagerAdapter(supportFragmentManager)
        setupPager()
    }

    /**
     * Control Fragment flow and each Fragment arguments
     */
    inner class TruckPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Reads the current list, not a copy taken when the adapter was built.
         */
        override fun getCount(): Int {
            return chapterIds.size
        }

        override fun getItem(position: Int): Fragment {
            // The position must be within chapterIds, which getCount bounds.
            val chapterId = chapterIds[position]
            val chapter: Fragment?
            val arguments = Bundle()

            when (chapterId) {
                R.string.trucks_chapter_type_index -> {
                    chapter = TruckIndexFragment()
                    // The index fragment gets the whole id list to show the chapters. Its listener
                    // lets a selection there jump the pager.
                    arguments.putIntArray("ARG_CHAPTERS_ID", chapterIds.toIntArray())
                    chapter.chapterListener = this@TruckTypeActivity
                }
                R.string.trucks_chapter_type_overview -> {
                    chapter = TruckOverviewFragment()
                    chapter.chapterListener = this@TruckTypeActivity
                }
                R.string.trucks_chapter_type_models -> {
                    chapter = TruckModelsFragment()
                    chapter.chapterListener = this@TruckTypeActivity
                }
                R.string.trucks_chapter_type_connectedvehicle -> {
                    // Connected vehicle reuses the ownership item screen, keyed to the telematics
                    // item, and sets no chapter listener.
                    chapter = OwnershipItemFragment()
                    arguments.putInt("item_id", R.string.own_id_telematics)
                }
                R.string.trucks_chapter_type_engine -> {
                    chapter = TruckEngineFragment()
                }
                R.string.trucks_chapter_type_design -> {
                    chapter = TruckDesignFragment()
                }
                R.string.trucks_chapter_type_comparison -> {
                    chapter = TruckComparisonFragment()
                    chapter.chapterListener = this@TruckTypeActivity
                }
                else -> {
                    // An id outside these cases leaves chapter null, and the !! below then throws.
                    chapter = null
                }
            }

            // Added after the chapter-specific keys, so every fragment gets the type and class.
            arguments.putString("arg_trucks_type", trucksType)
            arguments.putString("arg_trucks_class", trucksClass)

            chapter?.arguments = arguments
            return chapter!!

        }

    }
}
