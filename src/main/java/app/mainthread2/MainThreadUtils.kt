/*
 * Queues the block on the main looper; it never runs inline.
 */
package app.mainthread2

import android.os.Handler
import android.os.Looper

fun runOnMainThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post { block.invoke() }
}
