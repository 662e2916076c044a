package network

import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] up to [numberOfAttempts] times: after a failure it waits [initialDelay] ms before
 * the next attempt, and twice as long after each further failure. The last attempt's failure
 * reaches the caller; cancellation is never retried.
 */
suspend fun <T> withRetry(numberOfAttempts: Int, initialDelay: Long, block: suspend () -> T): T {
    var currentDelay = initialDelay
    repeat(numberOfAttempts - 1) {
        try {
            return block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            delay(currentDelay)
            currentDelay *= 2
        }
    }
    return block()
}
