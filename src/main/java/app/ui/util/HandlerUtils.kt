/*
 * Handler helpers: assert the caller runs on the handler's looper, and empty its queue.
 */
package app.ui.util

import android.os.Handler
import android.os.Looper
import asserts.Assertions

fun Handler.checkLooper() {
    Assertions.assertEquals("Looper is different", looper, Looper.myLooper())
}

fun Handler.removeAllCallbacks() {
    removeCallbacksAndMessages(null)
}
