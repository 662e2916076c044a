/*
 * Groups a month's statistics days with their totals; startDate throws when days is empty.
 */
package app.loyalty.calendar

import statistics.StatisticsDay
import java.time.LocalDate

data class CalendarMonthPage(
    val days: List<StatisticsDay>,
    val totalDays: Int,
    val totalMinutes: Int,
) {
    val startDate: LocalDate
        get() = days.first().date
}
