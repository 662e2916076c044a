/*
 * Turns durations, counts and time differences into display strings. formatClock, formatCount and
 * formatMultiplier build text directly, while the relative-time and hour/minute formatters take
 * localized words and plurals from string resources. formatRelativeTime walks up unitDivisors, and
 * the index it reaches selects the entry in unitNameIds or pluralIds, so the three arrays must
 * keep the same unit order.
 */
package com.lanvivan.core.ui.utils

import android.content.Context
import android.content.res.Resources
import com.lanvivan.common.android.roundToMultiple
import com.lanvivan.core.tanker.R as StringResources
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Suppress("unused")
object TimeFormatter {

    /**
     * Factors from each unit to the next: seconds, minutes, hours, days, weeks, months (5 weeks),
     * years; one entry shorter than the name tables, so running past the end selects years.
     */
    private val unitDivisors = intArrayOf(60, 60, 24, 7, 5, 12)
    private val unitNameIds = intArrayOf(
        StringResources.string.second,
        StringResources.string.minute,
        StringResources.string.hour,
        StringResources.string.day,
        StringResources.string.week,
        StringResources.string.month,
        StringResources.string.year,
    )

    private val pluralIds = intArrayOf(
        StringResources.plurals.x_seconds_before,
        StringResources.plurals.x_minutes_before,
        StringResources.plurals.x_hours_before,
        StringResources.plurals.x_days_before,
        StringResources.plurals.x_weeks_before,
        StringResources.plurals.x_months_before,
        StringResources.plurals.x_years_before,
    )

    /**
     * @param ms time interval in milliseconds, or null
     */
    @Suppress("MagicNumber")
    fun formatClock(ms: Long?): String {

        // Long.MAX_VALUE yields a dashed placeholder and is checked before null.
        if (ms == Long.MAX_VALUE) return "‒‒:‒‒" // using a non-hyphen character

        if (ms == null) return ""

        // Works on the magnitude and adds the sign back; e.g. -3725000 ms gives 3725 s, 1 h, 2
        // min, 5 s, formatted as "-1:02:05".
        val seconds = abs(ms) / 1000
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val minutesSeconds = seconds % 60

        return buildString {
            if (ms < 0) append("-")

            if (hours > 0) append(String.format("%d:", hours))

            append(String.format("%02d:%02d", minutes, minutesSeconds))
        }
    }

    /**
     * Formats count value, ex. `12345` would be formatted to `12.3K` when threshold is `1000`
     *
     * @param count number to format
     * @param threshold number from which format with postfix will be applied
     */
    fun formatCount(count: Int, threshold: Int = 1000): String {
        // The divisor is always 1000 whatever the threshold; e.g. 12345 gives "12.3K" and 1000
        // gives "1.0K", trimmed to "1K". Locale.ROOT keeps '.' as the separator.
        return if (count < threshold) {
            count.toString()
        } else {
            String.format(Locale.ROOT, "%.1fK", count / 1000.0).replace(".0K", "K")
        }
    }

    fun limitCount(count: Int, threshold: Int = 1000): Int {
        // Above the threshold, threshold / 10 (100 by default) is the multiple passed to
        // roundToMultiple.
        if (count < threshold) return count else return count.roundToMultiple(threshold / 10)
    }

    /**
     * Formats a float and adds `x` postfix, ex. `1.5` would be formatted to `1.5x`
     */
    fun formatMultiplier(multiplier: Float) =
        String.format(Locale.ROOT, "%.1fx", multiplier).replace(".0", "")

    /**
     * Converts difference between [nowMillis] and [date] to unit that could be represented as whole number,
     * ex. if [nowMillis] and [date] differ by 24 hours then displays 1 day
     */
    fun formatRelativeTime(
        context: Context,
        date: Date,
        nowMillis: Long = System.currentTimeMillis(),
        useQuantity: Boolean = false
    ): String {
        var unitIdx = 0
        // Whole seconds elapsed; a date in the future gives a negative value and, like one second
        // or less, shows the "now" string.
        var interval = (nowMillis - date.time) / 1000

        if (interval <= 1) return context.resources.getString(StringResources.string.now)

        // Climbs while the next unit holds at least one whole, truncating at each step; e.g. 90000
        // s becomes 1500 min, then 25 h, then 1 day, and stops because 1 / 7 is 0.
        while (unitIdx < unitDivisors.size && interval / unitDivisors[unitIdx] != 0L) {
            interval /= unitDivisors[unitIdx].toLong()
            unitIdx++
        }
        return when (useQuantity) {
            true -> context.resources.getQuantityString(pluralIds[unitIdx], interval.toInt(), interval.toInt())
            // Number and unit name are joined with no separator.
            false -> "$interval${context.resources.getString(unitNameIds[unitIdx])}"
        }
    }

    @Suppress("MagicNumber")
    fun formatHoursMinutesSeconds(context: Context, ms: Long?): String {
        if (ms == Long.MAX_VALUE) return context.getString(StringResources.string.content_description_loading)

        if (ms == null) return ""

        // toComponents gives the total hours as a Long, not capped at 24, and minutes and seconds
        // as Ints below 60.
        val duration = ms.toDuration(DurationUnit.MILLISECONDS)
        return duration.toComponents { hours, minutes, seconds, _ ->
            val hoursInt = hours.toInt()

            buildString {

                // Only the hour part is optional; minutes and seconds are always written, even
                // when zero, e.g. 5000 ms gives the zero-minute and 5-second forms.
                val hoursSpeachDisc: String = if (hours > 0L) {
                    "${
                        context.resources.getQuantityString(
                            StringResources.plurals.x_hours,
                            hoursInt,
                            hours
                        )
                    } "
                } else {
                    ""
                }
                append(hoursSpeachDisc)
                append(
                    context.resources.getQuantityString(
                        StringResources.plurals.x_minute,
                        minutes,
                        minutes
                    )
                )

                append(" ")

                append(
                    context.resources.getQuantityString(
                        StringResources.plurals.x_seconds,
                        seconds,
                        seconds
                    )
                )
            }
        }
    }

    @Suppress("MagicNumber")
    fun formatDurationMinutes(resources: Resources, durationSeconds: Long): String {
        // The conversion truncates, so 119 s gives 1 minute and anything under 60 s gives 0
        // minutes.
        val durationMinutes =
            TimeUnit.MINUTES.convert(durationSeconds, TimeUnit.SECONDS).toInt()
        val hours = durationMinutes / 60
        return when {
            // E.g. 3900 s is 65 minutes: 1 hour plus the remaining 5 minutes; below an hour only
            // minutes are shown.
            hours > 0 -> "${
                resources.getQuantityString(
                    StringResources.plurals.x_hours,
                    hours,
                    hours
                )
            } " +
                resources.getQuantityString(
                    StringResources.plurals.x_minute,
                    durationMinutes % 60,
                    durationMinutes % 60
                )
            else -> resources.getQuantityString(
                StringResources.plurals.x_minute,
                durationMinutes,
                durationMinutes
            )
        }
    }
}
