/*
 * Builds lazily created chart states for the week, month and year scales, each with two pages of
 * bars whose minutes come from modulo arithmetic on the date. All three go through one builder
 * that moves a date forward bar by bar and fills each page. It then adds per-page totals, the
 * maximum and the average. Each property is computed on first access and reused afterwards.
 */
package statistics2

import app.statistics.chart.ChartBarInfo
import app.statistics.chart.ChartPageInfo
import app.statistics.chart.ScaledChartState
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.chart.ChartScale
import java.time.LocalDate
import java.time.Month

/**
 * Fixed chart data for the statistics screen.
 */
@Suppress("MagicNumber")
object ChartData {
    private val weekChart: ScaledChartState by lazy {
        buildChart(
            scale = ChartScale.WEEK,
            withZeroMinutes = true,
        )
    }

    private val weekChartShifted: ScaledChartState by lazy {
        buildChart(
            scale = ChartScale.WEEK,
            withSingleMinute = true,
        )
    }

    val defaultWeekChart: ScaledChartState by lazy {
        buildChart(scale = ChartScale.WEEK)
    }

    val monthChart: ScaledChartState by lazy {
        buildChart(scale = ChartScale.MONTH)
    }

    val yearChart: ScaledChartState by lazy {
        buildChart(scale = ChartScale.YEAR)
    }

    private fun buildChart(
        scale: ChartScale,
        withZeroMinutes: Boolean = false,
        withSingleMinute: Boolean = false,
    ): ScaledChartState {
        // The date keeps advancing across both pages. As a result, the week chart covers 4 to 17
        // August 2025, the month chart covers August and September 2025, and the year chart covers
        // every month of 2023 and 2024.
        val firstPageInitialDay = when (scale) {
            ChartScale.WEEK -> LocalDate.of(2025, Month.AUGUST, 4) // as a Monday!
            ChartScale.MONTH -> LocalDate.of(2025, Month.AUGUST, 1)
            ChartScale.YEAR -> LocalDate.of(2023, Month.JANUARY, 1)
        }
        val isYearChart = scale == ChartScale.YEAR

        var startDate = firstPageInitialDay

        val pages = mutableListOf<ChartPageInfo>()
        repeat(times = 2) {
            val bars = mutableListOf<ChartBarInfo>()

            // This is evaluated at the start of each page, so the month chart's second page uses
            // September's 30 days after August's 31.
            val daysOnShownPage = when (scale) {
                ChartScale.WEEK -> 7
                ChartScale.MONTH -> startDate.lengthOfMonth()
                ChartScale.YEAR -> 12
            }
            repeat(daysOnShownPage) {
                // Example with the default flags: 4 August 2025 is epoch day 20304, which is
                // divisible by 4, 3 and 2, so all its minutes are 0. The next day, 20305, leaves 1
                // for each modulus, giving 2 minutes of each type with the August unit.
                // withSingleMinute gives each type exactly one unit on every bar, and
                // withZeroMinutes gives 0.
                val baseMinutes = if (withZeroMinutes) {
                    0
                } else if (withSingleMinute) {
                    1
                } else {
                    startDate.toEpochDay().toInt()
                }
                // August bars use a unit of 2. Other months use 10, or 300 on the year chart,
                // where one bar stands for a whole month.
                val baseUnit = when (startDate.month) {
                    Month.AUGUST -> 2
                    else -> when (scale) {
                        ChartScale.YEAR -> 300
                        else -> 10
                    }
                }
                val audioMinutes = (baseMinutes % 4) * baseUnit
                val textMinutes = (baseMinutes % 3) * baseUnit
                val comicsMinutes = (baseMinutes % 2) * baseUnit
                val barInfo = ChartBarInfo(
                    date = startDate,
                    0,
                    audioMinutes = audioMinutes,
                    textMinutes = textMinutes,
                    comicsMinutes = comicsMinutes,
                )
                bars.add(barInfo)
                startDate = if (isYearChart) startDate.plusMonths(1) else startDate.plusDays(1)
            }
            // maxOf would throw on an empty list, but every page has at least 7 bars.
            val maxMinutes = bars.maxOf { it.totalMinutes }
            val readingDays = bars.count { it.totalMinutes > 0 }
            val readingMinutes = bars.sumOf { it.totalMinutes }
            val audioMinutes = bars.sumOf { it.audioMinutes }
            val textMinutes = bars.sumOf { it.textMinutes }
            val comicsMinutes = bars.sumOf { it.comicsMinutes }

            // This guards the division when no bar has minutes. The average is taken over reading
            // days only, not over all bars.
            val dailyAverageMinutes = if (readingDays == 0) 0 else readingMinutes / readingDays

            val barInfo = ChartPageInfo(
                totalDays = readingDays,
                totalMinutes = readingMinutes,
                totalAudio = audioMinutes,
                totalText = textMinutes,
                totalComics = comicsMinutes,
                maxMinutes = maxMinutes,
                averageMinutes = dailyAverageMinutes,
                bars = bars,
                isStub = false,
            )

            pages.add(barInfo)
        }
        return ScaledChartState(
            scale = scale,
            pages = pages,
        )
    }
}
