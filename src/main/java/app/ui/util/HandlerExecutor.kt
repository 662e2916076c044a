package app.ui.util

import android.os.Handler
import android.os.Looper

/**
 * An executor based on the handler thread.
 *
 * @param origin the handler
 */
open class HandlerExecutor(private val origin: Handler) {

    /**
     * An executor based on the current handler thread.
     */
    constructor() : this(
        origin = Handler()
    )

    /**
     * Execute the [runnable] immediately if the executor runs on the same
     * handler thread, otherwise post the [runnable] to the handler for later execution.
     *
     * @param runnable the runnable
     */
    open fun execute(runnable: Runnable) {
        // If the handler's looper is the calling thread's looper, the runnable runs synchronously
        // and in line; otherwise it runs later, in queue order.
        if (origin.looper == Looper.myLooper()) {
            runnable.run()
        } else {
            // The result of post() is ignored here; use post() to find out whether the runnable
            // was queued.
            origin.post(runnable)
        }
    }

    /**
     * Post the [r] to the handler queue for later execution.
     *
     * @param r the runnable
     * @return whether the message got posted to the handler queue or not
     */
    open fun post(r: Runnable): Boolean = origin.post(r)
}
