/*
 * Builds month pages of streak calendar days and also offers an empty placeholder; both report the
 * retry loading state. The builder moves one date through four consecutive months from August 2025
 * and derives each day's streak state from its epoch day. It forces every day from the fixed today
 * onward to no streak. It then turns each state into reading minutes per content type and sums
 * each page.
 */
package statistics2

import app.loyalty.calendar.CalendarMonthPage
import app.loyalty.calendar.CalendarState
import com.lanvivan.feature.loyalty.api.domain.model.StreakState
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.calendar.CalendarLoadingState
import statistics.StatisticsDay
import java.time.LocalDate

/**
 * Fixed streak calendar data for the statistics screen.
 */
object StreakCalendar {
    private val today: LocalDate = LocalDate.of(2025, 9, 25)

    private val calendar: CalendarState by lazy {
        buildCalendar()
    }

    /**
     * Calendar without month pages in the retry state
     */
    val placeholder: CalendarState by lazy {
        CalendarState(
            pages = emptyList(),
            loadingState = CalendarLoadingState.RETRY,
        )
    }

    private fun buildCalendar(): CalendarState {
        val startDate = LocalDate.of(2025, 8, 1)

        var date = startDate
        val monthPages = mutableListOf<CalendarMonthPage>()

        // The date carries over between iterations, so the pages cover August to November 2025.
        // Each page's length is read from the month the page starts in.
        repeat(times = 4) {
            val days = mutableListOf<StatisticsDay>()
            repeat(date.lengthOfMonth()) {
                val epochDay = date.toEpochDay()
                // Streak states repeat every five days. 1 August 2025 is epoch day 20301,
                // remainder 1, so it starts a streak. 2 and 3 August are middle days, 4 August
                // ends the streak and 5 August has none.
                val streakState = when (epochDay % 5) {
                    0L -> StreakState.NO_STREAK
                    1L -> StreakState.START
                    2L -> StreakState.MIDDLE
                    3L -> StreakState.MIDDLE
                    else -> StreakState.END
                }.let {
                    // dates from today on never have a streak:
                    if (date >= today)
                        StreakState.NO_STREAK
                    else
                        it
                }
                // Every day with a streak state other than no streak gets 5 audio minutes. Start
                // days also get 5 comics minutes, and end days get 5 text minutes.
                val audioMinutes = when {
                    streakState == StreakState.NO_STREAK -> 0
                    else -> 5
                }
                val comicsMinutes = when {
                    streakState == StreakState.START -> 5
                    else -> 0
                }
                val textMinutes = when {
                    streakState == StreakState.END -> 5
                    else -> 0
                }
                days.add(
                    StatisticsDay(
                        date = date,
                        streakState = streakState,
                        audioMinutes = audioMinutes,
                        comicsMinutes = comicsMinutes,
                        textMinutes = textMinutes,
                    )
                )
                date = date.plusDays(1)
            }
            val streakCount = days.count { it.hasStreak }
            val readingMinutes = days.sumOf { it.totalMinutes }
            val page = CalendarMonthPage(
                days = days,
                totalDays = streakCount,
                totalMinutes = readingMinutes,
            )
            monthPages.add(page)
        }
        return CalendarState(
            pages = monthPages,
            loadingState = CalendarLoadingState.RETRY,
        )
    }
}
