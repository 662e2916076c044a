/*
 * Runs a callback on an Android Handler after an optional delay and, if a period is set,
 * repeatedly after that, passing the milliseconds elapsed since a start date. start cancels any
 * pending run before scheduling. stop clears the start date, so a queued tick does nothing and a
 * running tick does not re-post itself.
 */
package calls.ui

import android.os.Handler
import assertions.Assertions
import app.common.TimeProvider
import java.util.Date
import app.ui.util.removeAllCallbacks

internal class DelayedAction(
    private val clock: TimeProvider,
    private val delayMs: Long? = null,
    private val periodMs: Long? = null,
    private val action: (elapsedMs: Long) -> Unit
) {
    init {
        Assertions.assertTrue("delayMs or periodMs or both must be specified", delayMs != null || periodMs != null)
        Assertions.assertTrue(delayMs == null || delayMs >= 0)
        Assertions.assertTrue(periodMs == null || periodMs > 0)
    }

    /**
     * The no-argument Handler posts to the Looper of the thread that builds this object.
     */
    private val handler = Handler()
    private var running = false
    private var startDate: Date? = null

    // Reports the elapsed time and re-posts itself while started if a period is set
    private val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            startDate?.let {
                val elapsedMs = clock.wallTimeMillis() - it.time
                action(elapsedMs)
                if (periodMs != null && startDate != null) {
                    handler.postDelayed(this, periodMs)
                }
            }
        }
    }

    fun start(startDate: Date = Date()) {
        stop()
        running = true
        this.startDate = startDate
        when {
            // The first tick waits delayMs when it is given, otherwise one period. With delayMs 0,
            // periodMs 1000 and a start date 5 s in the past, ticks report about 5000, 6000 and
            // 7000 ms.
            delayMs != null -> handler.postDelayed(tickRunnable, delayMs)
            periodMs != null -> handler.postDelayed(tickRunnable, periodMs)
            else -> Assertions.fail("delayMs or periodMs or both must be specified")
        }
    }

    fun stop() {
        startDate = null
        handler.removeAllCallbacks()
        running = false
    }
}
