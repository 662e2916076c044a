/*
 * Queues each posted function on the main thread's looper, to run later there and never inline.
 */
package threading

import android.os.Handler
import android.os.Looper

class MainThreadRunner : AndroidThreadRunner {

    private val handler = Handler(Looper.getMainLooper())

    override fun post(function: () -> Unit) {
        handler.post(function)
    }
}
