/*
 * Runs tasks on a looper's thread at most once per interval. A call inside the window schedules
 * one delayed run at the window's end, and later calls before then are dropped, even with a
 * different runnable. State is only touched on the looper thread, which runThrottled asserts.
 */
package app.common

import android.os.Handler
import android.os.Looper
import app.debug.Assertions

class ThrottledExecutor @JvmOverloads constructor(
    private val interval: Long,
    looper: Looper,
    private val clock: TimeProvider = TimeProvider.getInstance()
) {
    private val handler = Handler(looper)
    private var nextRunTime = -1L
    private var pending = false
    private var delayedRun: Runnable? = null
    
    fun runThrottled(runnable: Runnable) {
        Assertions.assertEquals(handler.looper, Looper.myLooper())

        val currentTime = clock.elapsedRealtime()
        if (nextRunTime <= currentTime) {
            pending = false
            // An immediate run supersedes any delayed run still waiting.
            delayedRun?.let { handler.removeCallbacks(it) }
            nextRunTime = currentTime + interval
            runnable.run()
        } else {
            if (!pending) {
                pending = handler.postDelayed(
                    Runnable {
                        pending = false
                        nextRunTime = clock.elapsedRealtime() + interval
                        runnable.run()
                    }.also { delayedRun = it }, nextRunTime - currentTime
                )
            }
        }
    }
    
    fun reset() {
        handler.removeCallbacksAndMessages(null)
        pending = false
        nextRunTime = -1L
    }
    
    /**
     * Hops onto the looper thread first, so it suits callers on other threads.
     */
    fun post(runnable: Runnable): Boolean {
        return handler.post { runThrottled(runnable) }
    }
}
