/*
 * Offers static helpers over raw longs. fromRaw returns its argument unchanged, and inMilliseconds
 * converts milliseconds to milliseconds, so it also returns its input.
 */
package timeunits

import java.util.concurrent.TimeUnit

abstract class TimeSpan : Comparable<TimeSpan> {

    companion object {
        private val ZERO: Long = fromRaw(0L)

        @JvmStatic
        fun fromRaw(raw: Long): Long {
            return raw
        }

        @JvmStatic
        fun inMilliseconds(raw: Long): Long {
            return TimeUnit.MILLISECONDS.toMillis(raw)
        }
    }
}
