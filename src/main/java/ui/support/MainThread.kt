/*
 * Queues the block on the main looper, so it runs later, never inline.
 */
package ui.support

import android.os.Handler
import android.os.Looper

internal fun runOnMainThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post { block.invoke() }
}
