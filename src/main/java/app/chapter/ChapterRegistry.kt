package app.chapter

import app.hub.ChannelWithStories
import com.renmeto.hino.R

/**
 * The chapters of a truck type's pager, as the string ids of their titles, in pager order.
 */
object ChapterRegistry {

    /** Every truck type is read in these chapters. */
    val defaultChapters: List<Int> = listOf(
        R.string.trucks_chapter_type_index,
        R.string.trucks_chapter_type_overview,
        R.string.trucks_chapter_type_models,
        R.string.trucks_chapter_type_connectedvehicle,
        R.string.trucks_chapter_type_engine,
        R.string.trucks_chapter_type_design,
        R.string.trucks_chapter_type_comparison
    )
}

/** An item of a truck class list is named as its channel. */
val ChannelWithStories.name: String
    get() = channel.name

/** The chapters a channel of the class list is read in: the registry holds one list for all. */
val ChannelWithStories.chapters: List<Int>
    get() = ChapterRegistry.defaultChapters
