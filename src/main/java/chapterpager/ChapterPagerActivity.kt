/*
 * A pager screen whose page count is the chapter count that a subclass supplies.
 */
package chapterpager

import base.BasePagerActivity

/**
 * A pager whose pages are chapters.
 */
abstract class ChapterPagerActivity : BasePagerActivity() {

    abstract val chapterCount: Int

    override val pageCount: Int
        get() = chapterCount
}
