package statistics2

import app.statistics.chart.ChartState
import com.lanvivan.feature.loyalty.api.domain.model.StatisticsWidgetCounters
import com.lanvivan.feature.loyalty.api.domain.model.StreakState
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.StatisticsState
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.StatisticsSummary
import statistics.Counters
import statistics.StatisticsDay
import java.time.LocalDate
import java.time.Month

/**
 * Fixed data for the loaded statistics screen.
 */
@Suppress("MagicNumber")
object StatisticsScreenData {

    private val widgetGoal = Counters(
        dailyReadingMinutes = 5 * 60,
        dailyTextMinutes = 200,
        dailyAudioMinutes = 1000,
        dailyComicsMinutes = 20,
        weeklyDuration = 5,
    )

    private val counters = StatisticsWidgetCounters(
        daysRead = 5 * 60,
        minutesRead = 1000,
        currentStreak = 20,
    )

    private val emptyCounters = StatisticsWidgetCounters(
        daysRead = 2,
        minutesRead = 0,
        currentStreak = 2,
    )

    val summary: StatisticsSummary by lazy {
        StatisticsSummary(
            widgetGoal,
            weekStates,
        )
    }

    /**
     * The loaded state uses the RETRY calendar placeholder, not a calendar with month pages.
     */
    val details: StatisticsState.Loaded by lazy {
        StatisticsState.Loaded(
            summary = summary,
            calendarState = StreakCalendar.placeholder,
            chartState = ChartState(
                weekChart = ChartData.defaultWeekChart,
                monthChart = ChartData.monthChart,
                yearChart = ChartData.yearChart,
            ),
            chartEndDate = ChartData.defaultWeekChart.pages.last().bars.last().date,
        )
    }

    /**
     * This is a lazy property declared after summary; it is read on first access, so the order of
     * declaration does not matter.
     */
    val weekStates: List<StatisticsDay> by lazy {
        val firstDate = LocalDate.of(2025, Month.AUGUST, 17)
        val states = listOf(
            StreakState.END,
            StreakState.SINGLE,
            StreakState.NO_STREAK,
            StreakState.START,
            StreakState.MIDDLE,
            StreakState.END,
            StreakState.NO_STREAK,
        )
        // The dates run for seven consecutive days from the first date, one day for each listed
        // state, and every day has zero minutes.
        states.mapIndexed { index, state ->
            StatisticsDay(
                date = firstDate.plusDays(index.toLong()),
                streakState = state,
                comicsMinutes = 0,
                textMinutes = 0,
                audioMinutes = 0,
            )

        }
    }
}
