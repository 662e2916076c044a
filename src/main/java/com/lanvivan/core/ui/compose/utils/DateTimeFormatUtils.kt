/*
 * Turns minute counts, dates, months and weekdays into display text. The resource-based helpers
 * read strings and plurals from the core module's R, so wording and grammatical case come from the
 * translations. The locale-based helpers ask java.time for names in the first locale of the
 * current LocalConfiguration. All of them are @Composable because both sources are read during
 * composition. formatDate builds on formatMonthGenitive.
 */
package com.lanvivan.core.ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.lanvivan.core.tanker.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.format.TextStyle

@Composable
fun Int.formatMinutes(tiny: Boolean = false): String {
    val hours = this / 60
    val minutes = this % 60

    val fullStringId =
        if (tiny) R.string.x_hours_x_min_tiny else R.string.x_hours_x_min_short

    return when {
        hours < 1 -> stringResource(R.string.x_min_short, minutes)
        minutes == 0 -> stringResource(R.string.x_hours_short, hours)
        else -> stringResource(fullStringId, hours, minutes)
    }
}

@Composable
fun formatDate(date: LocalDate, withYear: Boolean = true): String {
    val day = date.dayOfMonth
    val month = formatMonthGenitive(date.month)

    return if (withYear) "$day $month ${date.year}" else "$day $month"
}

@Composable
fun Int.formatDays(): String {
    return pluralStringResource(R.plurals.x_days, this, *emptyArray<Any>())
}

@Composable
fun formatMonthGenitive(month: Month): String {
    val monthId =
        when (month) {
            Month.JANUARY -> R.string.month_genitive_1
            Month.FEBRUARY -> R.string.month_genitive_2
            Month.MARCH -> R.string.month_genitive_3
            Month.APRIL -> R.string.month_genitive_4
            Month.MAY -> R.string.month_genitive_5
            Month.JUNE -> R.string.month_genitive_6
            Month.JULY -> R.string.month_genitive_7
            Month.AUGUST -> R.string.month_genitive_8
            Month.SEPTEMBER -> R.string.month_genitive_9
            Month.OCTOBER -> R.string.month_genitive_10
            Month.NOVEMBER -> R.string.month_genitive_11
            Month.DECEMBER -> R.string.month_genitive_12
        }

    return stringResource(monthId)
}

@Composable
fun formatMonth(month: Month): String {
    val config = LocalConfiguration.current
    val locale = config.locales[0]
    return month.getDisplayName(TextStyle.FULL_STANDALONE, locale)
}

@Composable
fun formatMonthShort(month: Month): String {
    val config = LocalConfiguration.current
    val locale = config.locales[0]
    return month.getDisplayName(TextStyle.SHORT_STANDALONE, locale).trimEnd(*charArrayOf())
}

@Composable
fun formatInMonth(month: Month): String {
    val monthId =
        when (month) {
            Month.JANUARY -> R.string.in_january
            Month.FEBRUARY -> R.string.in_february
            Month.MARCH -> R.string.in_march
            Month.APRIL -> R.string.in_april
            Month.MAY -> R.string.in_may
            Month.JUNE -> R.string.in_june
            Month.JULY -> R.string.in_july
            Month.AUGUST -> R.string.in_august
            Month.SEPTEMBER -> R.string.in_september
            Month.OCTOBER -> R.string.in_october
            Month.NOVEMBER -> R.string.in_november
            Month.DECEMBER -> R.string.in_december
            else -> R.string.in_december
        }

    return stringResource(monthId)
}

@Composable
fun DayOfWeek.formatDayOfWeek(): String {
    val config = LocalConfiguration.current
    val locale = config.locales[0]
    return this.getDisplayName(TextStyle.SHORT, locale)
}

@Composable
fun DayOfWeek.formatDayOfWeekFull(): String {
    val config = LocalConfiguration.current
    val locale = config.locales[0]
    return this.getDisplayName(TextStyle.FULL_STANDALONE, locale)
}
