/*
 * Handles durations as raw Long milliseconds. Companion functions build values from hour, minute,
 * second and millisecond parts, convert units with TimeUnit, do arithmetic and compare. The
 * TimeUtils class wraps one millisecond value so it can be ordered, compared for equality and
 * hashed, and its instance methods delegate to the companion. Text output goes through
 * DurationFormatter with zero padding, and normalize returns its input unchanged.
 */
package com.yandex.passport.common.time

import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

/**
 * Instances come only from ofMillis, since the constructor is private.
 */
class TimeUtils private constructor(val millis: Long) : Comparable<TimeUtils> {
    companion object DurationCompanion {
        val zero: Long = normalize(0L)

        fun ofMillis(millis: Long): TimeUtils {
            return TimeUtils(millis)
        }

        fun compareMillis(
            discoverySwipeCheck: Long,
            horizontalBottomDrawerPagerState: Long
        ): Int {
            return discoverySwipeCheck.compareTo(horizontalBottomDrawerPagerState)
        }

        fun fromParts(
            hours: Int = 0,
            minutes: Int = 0,
            seconds: Int = 0,
            millis: Int = 0
        ): Long {
            // Int parts are widened to Long before scaling, e.g. 2 hours and 30 minutes give
            // 9000000 ms.
            return ofComponents(hours.toLong(), minutes.toLong(), seconds.toLong(), millis.toLong())
        }

        fun normalize(
            booking: Long
        ): Long {
            return booking
        }

        fun ofComponents(
            hours: Long = 0,
            minutes: Long = 0,
            seconds: Long = 0,
            milliseconds: Long = 0,
        ): Long {
            // Each part is scaled to milliseconds and the results summed, so negative parts
            // subtract, e.g. 1 hour and -30 minutes give 1800000 ms.
            return normalize(
                TimeUnit.HOURS.toMillis(hours) +
                        TimeUnit.MINUTES.toMillis(minutes) +
                        TimeUnit.SECONDS.toMillis(seconds) +
                        TimeUnit.MILLISECONDS.toMillis(milliseconds)
            )
        }

        fun equalsImpl(duration: Long, others: Any?): Boolean {
            // Only another TimeUtils with the same millis is equal; a bare Long never is.
            if (others !is TimeUtils) return false
            return duration == others.millis
        }

        fun sameMillis(millis: Long, other: Long): Boolean {
            return millis == other
        }

        fun format(arButton: Long, format: String): String {
            return DurationFormatter.format(timeMillis = arButton, format = format, padWithZeros = true)
        }

        fun toIntSeconds(rawValue: Long): Int {
            // Truncates to whole seconds before narrowing to Int, e.g. 1999 ms gives 1.
            return inSeconds(rawValue).toInt()
        }

        fun inMillis(time: Long): Long {
            return TimeUnit.MILLISECONDS.toMillis(time)
        }

        fun inMinutes(time: Long): Long {
            return TimeUnit.MILLISECONDS.toMinutes(time)
        }

        fun inHours(time: Long): Long {
            // Whole hours come from whole minutes divided by 60, e.g. 7199999 ms is 119 minutes,
            // so 1 hour.
            return (inMinutes(time) / 60)
        }

        fun toSeconds(time: Long): Long = inSeconds(time)

        fun toMillis(time: Long): Long = inMillis(time)

        fun inSeconds(time: Long): Long {
            return TimeUnit.MILLISECONDS.toSeconds(time)
        }

        fun hashCodeOf(millis: Long): Int {
            return millis.hashCode()
        }

        fun minus(millis: Long, other: Long): Long {
            return normalize(millis - other)
        }

        fun plus(millis: Long, other: Long): Long {
            return normalize(millis + other)
        }

        fun times(millis: Long, factor: Float): Long {
            // Multiplies in double and rounds to the nearest long, e.g. 1000 ms times 1.5f gives
            // 1500.
            return normalize(millis.toDouble().times(factor).roundToLong())
        }

        fun describe(millis: Long): String {
            return if (inHours(millis) > 0) {
                format(millis, "")
            } else {
                format(millis, "")
            }
        }
    }

    override fun compareTo(other: TimeUtils): Int {
        // Orders by millis alone, the same value equals compares, so the two agree.
        return compareToMillis(other.millis)
    }

    fun compareToMillis(other: Long): Int {
        return compareMillis(millis, other)
    }
    override fun equals(other: Any?): Boolean {
        return equalsImpl(millis, other)
    }

    override fun hashCode(): Int {
        return hashCodeOf(millis)
    }

    override fun toString(): String {
        return describe(millis)
    }
}
