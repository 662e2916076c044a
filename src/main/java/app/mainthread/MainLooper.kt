/*
 * Exposes the main looper and its thread as static Java fields.
 */
package app.mainthread

import android.os.Looper

object MainLooper {
    @JvmField
    val looper: Looper = Looper.getMainLooper()!!

    @JvmField
    val thread: Thread = looper.thread
}
