package app.timeout

import kotlin.time.Duration

/** How long a retried call waits before its next attempt. */
interface TimeoutWaiter {
    /** The wait before the next attempt. */
    val delayMillis: Duration

    /** Suspends for the wait before the next attempt. */
    suspend fun onRetry()
}
