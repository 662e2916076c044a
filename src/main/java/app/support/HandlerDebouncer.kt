package app.support

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Implementation of Debouncer interface that uses Android's Handler for timing
 *
 * @param delayMillis The time window for debouncing in milliseconds
 */
class HandlerDebouncer(
    private val delayMillis: Long = 500L,
    looper: Looper = Looper.getMainLooper()
) : Debouncer {
    /**
     * Created on first use, so no Handler exists until a post or cancel happens.
     */
    private val handler: DebouncerHandler by lazy { DebouncerHandler(looper) }

    class DebouncerHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Messages with other ids are ignored; the Looper recycles every message after
                // dispatch.
                DEBOUNCE_MESSAGE_ID -> (msg.obj as? Runnable)?.run()
            }
        }
    }

    /**
     * Replaces any pending action and runs the new one on the next loop pass, without the delay.
     */
    override fun post(action: () -> Unit) {
        // Remove any pending callbacks and post the new one
        handler.removeMessages(DEBOUNCE_MESSAGE_ID)
        val message = Message.obtain(handler, DEBOUNCE_MESSAGE_ID, Runnable { action() })
        handler.sendMessage(message)
    }

    override fun postDelayed(action: () -> Unit) {
        // Keeps the first pending action; later calls inside the window are dropped, not
        // rescheduled.
        if (!handler.hasMessages(DEBOUNCE_MESSAGE_ID)) {
            val message = Message.obtain(handler, DEBOUNCE_MESSAGE_ID, Runnable { action() })
            handler.sendMessageDelayed(message, delayMillis)
        }
    }

    /**
     * Cancels any pending debouncing
     */
    override fun cancel() {
        handler.removeMessages(DEBOUNCE_MESSAGE_ID)
    }

    companion object {
        /**
         * Used as the message key for removal and lookup, so all debounced actions share one slot.
         */
        private const val DEBOUNCE_MESSAGE_ID = 1
    }
}
