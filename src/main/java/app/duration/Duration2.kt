/*
 * Wraps a millisecond count as a comparable value. Its instance methods pass their own millis to
 * static helpers that work on raw Long values, so ordering, equality, hashing and display all rest
 * on that one number.
 */
package app.duration

import java.util.concurrent.TimeUnit

/**
 * Duration stored as a number of milliseconds.
 */
class Duration2 private constructor(val millis: Long) : Comparable<Duration2> {

    companion object {
        @JvmStatic val getZero = wrapMillis(0)

        @JvmStatic fun fromMillis(millis: Long) = Duration2(millis)

        @JvmStatic fun compareMillis(op1: Long, op2: Long) = op1.compareTo(op2)

        @JvmStatic @JvmOverloads fun fromParts(
            hours: Int = 0,
            minutes: Int = 0,
            seconds: Int = 0,
            millis: Int = 0,
        ) = millisOf(hours.toLong(), minutes.toLong(), seconds.toLong(), millis.toLong())

        @JvmStatic fun wrapMillis(millis: Long) = millis

        /**
         * Each TimeUnit conversion clamps to the Long range, but the four results are joined with
         * plain Long addition. For example, 1 hour, 2 minutes, 3 seconds and 4 millis gives
         * 3_600_000 + 120_000 + 3_000 + 4 = 3_723_004.
         */
        @JvmStatic @JvmOverloads fun millisOf(
            hours: Long = 0,
            minutes: Long = 0,
            seconds: Long = 0,
            millis: Long = 0,
        ) = wrapMillis(
            TimeUnit.HOURS.toMillis(hours)
            + TimeUnit.MINUTES.toMillis(minutes)
            + TimeUnit.SECONDS.toMillis(seconds)
            + TimeUnit.MILLISECONDS.toMillis(millis)
        )

        /**
         * A null or non-Duration2 argument makes the safe cast give null, which never equals a
         * Long, so the result is false.
         */
        @JvmStatic fun equalsRaw(op1: Long, op2: Any?) = (op2 as? Duration2)?.millis == op1

        @JvmStatic fun isEqualTo(op1: Long, op2: Long) = op1 == op2

        @JvmStatic fun format(op1: Long, format: String): String = DurationFormatter.formatDuration(op1, format, true)

        @JvmStatic fun millisPart(millis: Long): Long = TimeUnit.MILLISECONDS.toMillis(millis)

        @JvmStatic fun toMinutes(millis: Long): Long = TimeUnit.MILLISECONDS.toMinutes(millis)

        /**
         * Uses integer division of whole minutes, so 3_723_004 ms gives 62 minutes and then 1
         * hour.
         */
        @JvmStatic fun toHours(millis: Long): Long = toMinutes(millis) / 60L

        @JvmStatic fun hashMillis(op1: Long) = op1.hashCode()

        /**
         * A duration of one hour or more uses the hours pattern. Anything shorter, such as 59:59,
         * formats only minutes and seconds.
         */
        @JvmStatic fun toDisplayString(op1: Long) = when {
            toHours(op1) > 0L -> format(op1, "HH:mm:ss")
            else -> format(op1, "mm:ss")
        }
    }

    fun compareToMillis(op2: Long) = compareMillis(millis, op2)

    override fun compareTo(other: Duration2) = compareToMillis(other.millis)

    override fun equals(other: Any?) = equalsRaw(millis, other)

    /**
     * Hashes only millis, the same field equals compares.
     */
    override fun hashCode() = hashMillis(millis)

    override fun toString() = toDisplayString(millis)

}
