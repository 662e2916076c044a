/*
 * Describes one chart page: totals per format, maximum and average minutes, and the bars drawn;
 * isStub flags a placeholder page.
 */
package app.statistics.chart

import java.time.LocalDate

data class ChartPageInfo(
    val totalDays: Int,
    val totalMinutes: Int,
    val totalText: Int,
    val totalAudio: Int,
    val totalComics: Int,
    val maxMinutes: Int,
    val averageMinutes: Int,
    val bars: List<ChartBarInfo>,
    val isStub: Boolean,
) {
    /**
     * startDate and endDate read the first and last bar, so both throw NoSuchElementException when
     * bars is empty.
     */
    val startDate: LocalDate
        get() = bars.first().date
    val endDate: LocalDate
        get() = bars.last().date
}
