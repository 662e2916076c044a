package windows

import android.view.Window

/**
 * The colours of a window's system bars.
 */
object WindowColors {

    /** Sets the status and navigation bar colours to [transform] of their current ones. */
    fun update(window: Window, transform: (color: Int) -> Int) {
        window.statusBarColor = transform(window.statusBarColor)
        window.navigationBarColor = transform(window.navigationBarColor)
    }
}
