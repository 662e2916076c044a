/*
 * Runs the block first, then delays for whatever remains of timeMillis, measured on TimeProvider's
 * wall clock, so the call takes at least that long.
 */
package app.imageloader

import app.common.TimeProvider
import kotlinx.coroutines.delay

suspend fun <T> delayUsingClock(timeMillis: Long, block: suspend () -> T): T {
    return delayUsingClockSource(TimeProvider.getInstance(), timeMillis, block)
}

suspend fun <T> delayUsingClockSource(
    clock: TimeProvider,
    timeMillis: Long,
    block: suspend () -> T
): T {
    val startTime = clock.wallTimeMillis()
    val value = block()
    val elapsed = clock.wallTimeMillis() - startTime

    // With timeMillis 500, a block that takes 200 ms waits 300 more; a block that takes 700 ms
    // waits 0.
    delay((timeMillis - elapsed).coerceAtLeast(0))

    return value
}
