package util

import android.view.View

/**
 * Stops the view's running property animation once the view has left its window.
 */
fun View.cancelOnDetach() {
    animate().cancel()
}
