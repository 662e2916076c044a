/*
 * Waits a fixed Duration before each retry by suspending the coroutine, without blocking the
 * thread.
 */
package app.util4

import kotlinx.coroutines.delay
import app.timeout.TimeoutWaiter

import kotlin.time.Duration

internal class DelayMillis(private val millis: Duration) : TimeoutWaiter {
    override val delayMillis: Duration
        get() = millis

    override suspend fun onRetry() {
        delay(delayMillis)
    }
}
