/*
 * Counts outstanding image requests and calls onFinished at most once, with the URLs that failed,
 * after seal has run and the count has dropped to zero.
 */
package preload

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

abstract class LoadTracker {

    private val pendingCount = AtomicInteger(0)
    private val urls = mutableListOf<String>()
    private val isSealed = AtomicBoolean(false)
    private val isNotified = AtomicBoolean(false)

    // Reports once, after sealing, when the last pending request has completed.
    private fun tryFinish() {
        // Example: two requests start (count 2), one succeeds (count 1), seal runs, then the other
        // fails, so the count reaches 0 and onFinished gets that one URL.
        if (pendingCount.decrementAndGet() == 0 && isSealed.get() && !isNotified.getAndSet(true)) {
            onFinished(urls)
        }
    }

    abstract fun onFinished(errors: List<String>)

    fun seal() {
        isSealed.set(true)
        if (pendingCount.get() == 0 && !isNotified.getAndSet(true)) {
            onFinished(urls)
        }
    }

    fun addUrl(url: String) {
        synchronized(urls) {
            urls += url
        }
        tryFinish()
    }

    fun incrementPending() {
        pendingCount.incrementAndGet()
    }
    fun onRequestDone() {
        tryFinish()
    }
}
