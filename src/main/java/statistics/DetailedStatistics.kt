/*
 * Holds counters plus per-day statistics for the initial weeks and month.
 */
package statistics

data class DetailedStatistics(
    val counters: Counters,
    val initialWeeks: List<StatisticsDay>,
    val initialMonth: List<StatisticsDay>
)
