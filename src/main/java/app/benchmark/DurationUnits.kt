/*
 * Converts a TimeSource reading to fractional milliseconds by dividing by 1,000,000, computed
 * once; 1,500,000 gives 1.5.
 */
package app.benchmark

import java.util.concurrent.TimeUnit

private fun getNanosPerMillisecond(): Long = nanosPerMillisecondLazy.value

private val nanosPerMillisecondLazy: Lazy<Long> = lazy { computeNanosPerMillisecond() }

private fun computeNanosPerMillisecond(): Long = TimeUnit.MILLISECONDS.toNanos(1)

fun TimeSource.toMillis(): Double = now().toDouble() / getNanosPerMillisecond()
