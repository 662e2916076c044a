/*
 * Holds one chart bar: its date, a day count and minutes split by text, audio and comics;
 * totalMinutes is their sum, so bar (5, 10, 0) gives 15.
 */
package app.statistics.chart

import java.time.LocalDate

data class ChartBarInfo(
    val date: LocalDate,
    val totalDays: Int,
    val textMinutes: Int,
    val audioMinutes: Int,
    val comicsMinutes: Int,
) {
    val totalMinutes = textMinutes + audioMinutes + comicsMinutes
}
