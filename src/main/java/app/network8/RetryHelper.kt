/*
 * Runs a suspending block up to maxRetries times, waiting between attempts. The wait starts at
 * baseDelayMs and is multiplied by factor, capped at maxDelayMs. Coroutine cancellation and
 * retryable network errors propagate at once, and every other failure is logged before the next
 * attempt.
 */
package app.network8

import kotlinx.coroutines.delay
import com.lanvivan.common.logger.Logger
import java.util.concurrent.CancellationException

// Network failures are rethrown at once; other failures are retried with a growing delay.
suspend fun <T> withRetry(
    maxRetries: Int = 5,
    baseDelayMs: Long = 1000,
    maxDelayMs: Long = 5000,
    factor: Double = 2.0,
    block: suspend () -> T,
): T {
    var currentDelay = baseDelayMs
    // The loop makes maxRetries - 1 attempts, and the final call below makes the last one, whose
    // exception propagates. With maxRetries of 1 or less, only that final call runs.
    repeat(maxRetries - 1) {
        try {
            return block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (e.isRetryable()) throw e
            Logger.log(Logger.Priority.ERROR, "withRetry():", null, e)
            delay(currentDelay)
            // With the defaults, the waits are 1000, 2000, 4000 and then 5000 ms, since 8000 is
            // capped.
            currentDelay = (currentDelay * factor)
                .toLong()
                .coerceAtMost(maxDelayMs)
        }
    }
    return block()
}
