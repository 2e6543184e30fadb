package common

/**
 * The screens' base: the header bar, the portrait lock and the close hook of
 * [app.ui.list.BaseActivity], and the screen that a screen names as its parent.
 */
open class BaseActivity : app.ui.list.BaseActivity() {

    /** The screen this one belongs under; null where a screen names none. */
    open val parentActivityClass: Class<*>?
        get() = null
}
