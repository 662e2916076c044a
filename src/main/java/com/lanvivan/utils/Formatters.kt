/*
 * Turns millisecond durations, counts and past dates into display and accessibility strings.
 * formatDuration and getDurationContentDescription check the LOADING_DURATION sentinel before null
 * and before any arithmetic. formatTime divides through UNIT_MULTIPLIERS and reuses the index it
 * stops at for UNIT_STRINGS_RES or UNIT_PLURALS_RES, each one entry longer than the multipliers.
 */
package com.lanvivan.utils

import android.content.Context
import android.text.format.DateUtils
import com.lanvivan.R
import java.text.DecimalFormat
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object Formatters {

    /**
     * Sentinel for a still-loading duration, shown as dashes or as a loading description.
     */
    const val LOADING_DURATION = Long.MAX_VALUE

    fun formatDuration(durationInMillis: Long?): String {
        return when (durationInMillis) {
            LOADING_DURATION -> "‒‒:‒‒"
            null -> ""
            else -> when {
                // Formatted by magnitude with a minus prefixed: -90500 ms becomes 90 whole seconds
                // with a leading minus.
                durationInMillis < 0 -> {
                    "-${DateUtils.formatElapsedTime(
                        -durationInMillis.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
                    )}"
                }
                else -> {
                    DateUtils.formatElapsedTime(
                        durationInMillis.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
                    )
                }
            }
        }
    }

    /**
     * Rounds half-even via DecimalFormat: 12345 becomes 12K, then 12K+ when addPlus is set.
     */
    fun formatLargeNumber(number: Int, minimumValue: Int = 1000, addPlus: Boolean = true): String =
        if (number < minimumValue) {
            number.toString()
        } else {
            var result = DecimalFormat("#K").format(number.toDouble() / 1000)
            if (addPlus) result += "+"
            result
        }

    private val UNIT_MULTIPLIERS = intArrayOf(60, 60, 24, 7, 5, 12)

    private val UNIT_STRINGS_RES = intArrayOf(
        R.string.second,
        R.string.minute,
        R.string.hour,
        R.string.day,
        R.string.week,
        R.string.month,
        R.string.year
    )

    private val UNIT_PLURALS_RES = intArrayOf(
        R.plurals.x_seconds_before,
        R.plurals.x_minutes_before,
        R.plurals.x_hours_before,
        R.plurals.x_days_before,
        R.plurals.x_weeks_before,
        R.plurals.x_months_before,
        R.plurals.x_years_before
    )

    fun formatTime(context: Context, date: Date, now: Long = System.currentTimeMillis(), forContentDescription: Boolean = false): String {
        // Whole seconds elapsed; future dates give zero or less and return the now string.
        var dateInMillis = (now - date.time) / 1000

        if (dateInMillis <= 1) {
            return context.resources.getString(R.string.now)
        }

        // Step up to the largest unit the value still fills at least once
        var i = 0
        // Example: 7200 s becomes 120, then 2, and 2 / 24 is 0, so it stops at i = 2 and yields 2
        // with the hour string. i reaches at most 6, which is still valid in both seven-entry
        // arrays.
        while (i < UNIT_MULTIPLIERS.size) {
            val unitMultiplier = UNIT_MULTIPLIERS[i]
            if (dateInMillis / unitMultiplier == 0L) {
                break
            }
            dateInMillis /= unitMultiplier.toLong()
            i++
        }

        return if (forContentDescription) {
            return context.resources.getQuantityString(UNIT_PLURALS_RES[i], dateInMillis.toInt(), dateInMillis.toInt())

        } else {
            dateInMillis.toString() + context.resources.getString(UNIT_STRINGS_RES[i])
        }
    }

    fun getDurationContentDescription(context: Context, durationInMillis: Long?): String {
        return when (durationInMillis) {
            LOADING_DURATION -> context.getString(R.string.content_description_loading)
            null -> ""
            else -> {
                val duration = durationInMillis.toDuration(DurationUnit.MILLISECONDS)
                val h = duration.inWholeHours
                // Example: 3723000 ms gives h = 1, m = 2, s = 3; hours appear only when positive,
                // while minutes and seconds always appear, even at zero.
                val (m, s, ms) = duration.toComponents { _, minutes, seconds, nanoseconds -> Triple(minutes, seconds, nanoseconds) }
                var result = ""

                if (h > 0) {
                    result = "${context.resources.getQuantityString(R.plurals.x_hours, h.toInt(), h)} "
                }
                result += "${context.resources.getQuantityString(R.plurals.x_minute, m, m)} "
                result += context.resources.getQuantityString(R.plurals.x_seconds, s, s)

                result
            }
        }
    }

}
