/*
 * Wraps a click listener so that clicks arriving within delayMillis of the last accepted click are
 * dropped; each call makes a wrapper with its own timestamp.
 */
package app.support

import android.os.SystemClock
import android.view.View
import kotlin.math.abs

fun View.OnClickListener.debounced(delayMillis: Long): View.OnClickListener {
    return object : View.OnClickListener {
        private var lastClickTime: kotlin.Long = 0

        override fun onClick(view: View) {
            val currentClickTime = SystemClock.elapsedRealtime()
            // With a delay of 500 and the last accepted click at 1000, a click at 1400 is ignored
            // and one at 1600 passes.
            if (abs(currentClickTime - lastClickTime) > delayMillis) {
                lastClickTime = currentClickTime
                this@debounced.onClick(view)
            }
        }
    }
}
