/*
 * Assembles a fixed loaded statistics state from a calendar widget, the retry-state streak
 * calendar placeholder and the three charts of ChartData. Every public value is lazy, so each is
 * built on first read and pulls in the values it depends on at that point.
 */
package statistics2

import app.statistics.chart.ChartState
import com.lanvivan.feature.loyalty.api.domain.model.StatisticsWidgetCounters
import com.lanvivan.feature.loyalty.api.domain.model.StreakState
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.StatisticsState
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.CalendarWidgetState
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
        5 * 60,
        200,
        1000,
        20,
        5,
    )

    private val counters = StatisticsWidgetCounters(
        monthDays = 5 * 60,
        todayMinutes = 1000,
        streakDays = 20,
    )

    private val emptyCounters = StatisticsWidgetCounters(
        monthDays = 2,
        todayMinutes = 0,
        streakDays = 2,
    )

    /**
     * This must be lazy because weekStates is declared below it. An eagerly initialized property
     * here would read weekStates before its initializer had run.
     */
    val summary: CalendarWidgetState by lazy {
        CalendarWidgetState(
            widgetGoal,
            weekStates,
        )
    }

    /**
     * today is the date of the last bar on the week chart's second page, 17 August 2025, which is
     * also the first day of weekStates.
     */
    val details: StatisticsState.Loaded by lazy {
        StatisticsState.Loaded(
            calendarWidgetState = summary,
            calendarState = StreakCalendar.placeholder,
            chartState = ChartState(
                weekState = ChartData.defaultWeekChart,
                monthState = ChartData.monthChart,
                yearState = ChartData.yearChart,
            ),
            today = ChartData.defaultWeekChart.pages.last().bars.last().date,
        )
    }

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
        // Assigns the seven states to consecutive days from 17 to 23 August, with zero minutes on
        // every day.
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
