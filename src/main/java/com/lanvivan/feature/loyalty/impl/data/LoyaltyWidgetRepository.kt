/*
 * Loads everything a loyalty widget shows in one query: reading statistics, the yearly goal
 * counters and a few achievement images. loadWidget works out the local date from the clock. In
 * December it asks for goals for both the current and the next year, and mapGoalCounters then
 * picks which year to show. The mapping produces LoyaltyWidgetData, with null goal counters when
 * no library comes back and null achievements when none are returned.
 */
package com.lanvivan.feature.loyalty.impl.data

import com.lanvivan.feature.loyalty.api.domain.model.StatisticsWidgetCounters
import com.lanvivan.feature.loyalty.api.domain.model.achievements.WidgetAchievement
import com.lanvivan.feature.loyalty.api.domain.model.goal.GoalCounters
import com.lanvivan.feature.loyalty.impl.data.model.LoyaltyWidgetData
import com.lanvivan.feature.loyalty.impl.data.model.WidgetAchievementData
import lanvivan.reading.ZonedDate
import app.books2.WidgetAchievementFragment
import app.sync.Clock
import app.graphql.GraphQlClient
import app.queries.LoyaltyWidgetQuery
import util.millisToMinutes
import java.time.Instant
import java.time.LocalDate
import java.time.Month
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

class LoyaltyWidgetRepository @Inject constructor(private val apolloClient: GraphQlClient,
                                                  private val mdsImageMapper: AvatarUrlBuilder,
                                                  private val timeProvider: Clock) {

    suspend fun loadWidget(showGoal: Boolean, showAchievements: Boolean,): LoyaltyWidgetData {
        val zonedDate = ZonedDate(
            zoneId = TimeZone.getDefault().id,
            date = Date(timeProvider.currentTimeMillis())
        )
        // The date comes from the same clock in the system default zone; only its month and year
        // are used below.
        val today = LocalDate.ofInstant(Instant.ofEpochMilli(timeProvider.currentTimeMillis()), ZoneId.systemDefault())
        val isDecember = today.month == Month.DECEMBER
        val currentYear = today.year
        val nextYear = today.year + 1
        // In December the years sent are [year, year + 1], in any other month just [year].
        val years = if (isDecember) listOf(currentYear, nextYear) else listOf(currentYear)

        val response = apolloClient.query(
            LoyaltyWidgetQuery(
                requestTime = zonedDate,
                years = years,
                currentYear = currentYear,
                includeGoal = showGoal,
                includeAchievements = showAchievements,
                maxNotReceivedAchievements = 3,
                maxReceivedAchievements = 4
            )
        ).execute()
        return mapWidget(response.dataAssertNoErrors.user, isDecember, currentYear, nextYear)
    }

    private fun mapWidget(
        user: LoyaltyWidgetQuery.User,
        isDecember: Boolean,
        currentYear: Int,
        nextYear: Int
    ) = LoyaltyWidgetData(
        statisticsCounters = mapStatistics(user.loyalty.statistics),
        goalCounters = mapGoalCounters(user, isDecember, currentYear, nextYear),
        achievementData = user.loyalty.achievements?.mapAchievementData()
    )

    private fun mapStatistics(statistics: LoyaltyWidgetQuery.Statistics) = StatisticsWidgetCounters(
        streakDays = statistics.streak,
        todayMinutes = statistics.todayTime.millisToMinutes(),
        monthDays = statistics.daysPerMonth
    )

    private fun mapGoalCounters(
        user: LoyaltyWidgetQuery.User,
        isDecember: Boolean,
        currentYear: Int,
        nextYear: Int
    ): GoalCounters? {
        // No library in the response means no goal counters at all, not a zeroed set.
        val books = user.library?.books ?: return null
        val finishedBooks = books.total
        val currYearGoal = user.loyalty.goals?.yearGoal?.firstOrNull { it.year == currentYear }?.promisedBooksCount
            ?: 0
        val nextYearGoal = user.loyalty.goals?.yearGoal?.firstOrNull { it.year == nextYear }?.promisedBooksCount
            ?: 0
        // December shows next year when its goal is unset, or when nothing has been read and there
        // is no current goal. With a next goal of 0 the result is next year at 0 of 0. With a next
        // goal of 20, a current goal of 12 and 5 read, it stays on the current year at 5 of 12.
        // With 0 read and a current goal of 0, it is next year at 0 of 20.
        return if (isDecember && (nextYearGoal == 0 || (finishedBooks == 0 && currYearGoal == 0))) {
            GoalCounters(
                year = nextYear,
                readCount = 0,
                goal = nextYearGoal
            )
        } else {
            GoalCounters(
                year = currentYear,
                readCount = finishedBooks,
                goal = currYearGoal
            )
        }
    }

    private fun LoyaltyWidgetQuery.Achievements.mapAchievementData() = WidgetAchievementData(
        receivedAchievements = receivedAchievements.items.page.map { it.widgetAchievementFragment.mapAchievement() },
        notReceivedAchievements = notReceivedAchievements.items.page.map { it.widgetAchievementFragment.mapAchievement() },
        receivedCount = receivedAchievements.total
    )

    private fun WidgetAchievementFragment.mapAchievement() = WidgetAchievement(
        uuid = uuid,
        imageUrl = mdsImageMapper.buildAvatarUrl(image.mdsImageFragment, MdsSize.SQUARE_114)
    )

    private companion object
}
