/*
 * A single callback that takes the index of the chapter the user picked.
 */
package app.chapter

/**
 * Told when the user picks a chapter (on the index page): the pager moves there.
 */
interface ChapterSelectListener {
    fun onChapterSelected(index: Int)
}
