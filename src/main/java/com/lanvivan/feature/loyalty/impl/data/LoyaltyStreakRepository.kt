/*
 * Loads reading statistics over GraphQL and turns each calendar day into a StatisticsDay whose
 * streak state depends on the days next to it. loadStreaks fetches summary counters and a window
 * covering recent weeks and the current month. loadDaysInRange fetches any given range. Both widen
 * the range they request on each side, so the first and last days they keep have real neighbours.
 */
package com.lanvivan.feature.loyalty.impl.data

import com.lanvivan.feature.loyalty.api.domain.model.StreakState
import app.util6.endOfMonth
import app.util6.endOfWeek
import util.millisToMinutes
import app.util6.startOfMonth
import app.util6.startOfWeek
import app.books2.CalendarDayFragment
import app.graphql.GraphQlClient
import app.queries.CalendarDaysQuery
import app.queries.StatisticsQuery
import statistics.Counters
import statistics.DetailedStatistics
import statistics.StatisticsDay
import app.sync.Clock
import lanvivan.reading.ZonedDate
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

class LoyaltyStreakRepository @Inject constructor(
    private val apolloClient: GraphQlClient,
    private val timeProvider: Clock
) {

    /**
     * Each day's state comes from the entries just before and after it, so the list is assumed to
     * be in date order with no gaps. Example: streak flags false, true, true, true, false give
     * NO_STREAK, START, MIDDLE, END, NO_STREAK, and a lone true gives SINGLE. The first and last
     * entries lack a neighbour, so their states are only reliable if the list was padded.
     */
    private fun toStreakDays(calendarDays: List<CalendarDayFragment>): List<StatisticsDay> {
        return calendarDays.mapIndexed { index, calendarDayFragment ->
            val isPrevStreak = calendarDays.getOrNull(index - 1)?.isStreak == true
            val isNextStreak = calendarDays.getOrNull(index + 1)?.isStreak == true
            val state = when {
                calendarDayFragment.isStreak -> when {
                    isPrevStreak && isNextStreak -> StreakState.MIDDLE
                    isPrevStreak -> StreakState.END
                    isNextStreak -> StreakState.START
                    else -> StreakState.SINGLE
                }

                else -> StreakState.NO_STREAK
            }
            StatisticsDay(
                date = calendarDayFragment.date,
                streakState = state,
                textMinutes = calendarDayFragment.consumedTextTime.millisToMinutes(),
                audioMinutes = calendarDayFragment.consumedAudioTime.millisToMinutes(),
                comicsMinutes = calendarDayFragment.consumedComicTime.millisToMinutes()
            )
        }
    }

    /**
     * Counters are passed by position. todayTime uses integer division by 60_000, which truncates,
     * so 119_999 gives 1.
     */
    private fun StatisticsQuery.Data.toStreakSummary() = user.loyalty.statistics.run {
        Counters(
            streak,
            streakRecord,
            todayTime / 60_000,
            daysPerMonth,
            minutesForStreak
        )
    }

    suspend fun loadStreaks(): DetailedStatistics {
        val today =
            LocalDate.ofInstant(Instant.ofEpochMilli(timeProvider.currentTimeMillis()), ZoneId.systemDefault())
        // The week window starts at the start of the week two weeks back and ends at this week's
        // end. The month window is the current month. The query spans whichever of the two reaches
        // further on each side.
        val weekStarts = today.startOfWeek().minusWeeks(2)
        val weekEnds = today.endOfWeek()
        val monthStarts = today.startOfMonth()
        val monthEnds = today.endOfMonth()
        val dateFrom = minOf(weekStarts, monthStarts)
        val dateTo = maxOf(weekEnds, monthEnds)

        val query = StatisticsQuery(
            requestTime = ZonedDate(
                zoneId = TimeZone.getDefault().id,
                date = Date(timeProvider.currentTimeMillis())
            ),
            from = dateFrom.minusDays(1),
            to = dateTo.plusDays(2)
        )
        val response = apolloClient.query(query).execute()
        val data = response.dataAssertNoErrors
        val total = data.toStreakSummary()
        val days = toStreakDays(data.user.loyalty.statistics.calendarDays.map { it.calendarDayFragment })

        return DetailedStatistics(
            counters = total,
            initialWeeks = days.filter { it.date in weekStarts..weekEnds },
            initialMonth = days.filter { it.date in monthStarts..monthEnds }
        )
    }

    suspend fun loadDaysInRange(startDate: LocalDate, endDate: LocalDate): List<StatisticsDay> {

        val result = apolloClient.query(
            CalendarDaysQuery(
                requestTime = ZonedDate(
                    zoneId = TimeZone.getDefault().id,
                    date = Date(timeProvider.currentTimeMillis())
                ),
                from = startDate.minusDays(1),
                to = endDate.plusDays(2)
            )
        ).execute()

        val response = result.dataAssertNoErrors

        // The neighbouring days are only fetched to resolve streak states at the edges and are dropped here.
        return toStreakDays(response.user.loyalty.statistics.calendarDays.map { it.calendarDayFragment }).let {
            // This keeps indices 1 to n-2, dropping one entry from each end. Two days give an
            // empty list, and fewer than two make subList throw.
            it.subList(1, it.lastIndex)
        }
    }

    private companion object
}
