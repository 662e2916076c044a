package com.lanvivan.feature.loyalty.impl.data

import com.apollographql.apollo3.api.Optional
import com.lanvivan.feature.loyalty.api.domain.model.goal.GoalCounters
import lanvivan.reading.ZonedDate
import app.books2.FinishedBooksFragment
import app.loyalty.goal.GoalInfo
import mappers.toBookFromItem
import mappers.toBookFromRecord
import mappers.toBookSummary
import mappers.toComicSummary
import sync.progress2.BookList
import sync.progress2.Cursor2
import paging.pageFromCursor
import app.sync.Clock
import app.queries.EditGoalMutation
import app.queries.FinishedBooksForYearQuery
import app.queries.GoalQuery
import util.millisToSeconds
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

/**
 * Builds goal info and finished-book pages for a given year and user login.
 */
class LoyaltyGoalRepository @Inject constructor(private val apolloClient: O3.b_2,
                                                private val timeProvider: Clock) {

    suspend fun updateGoal(year: Int, goal: Int) {
        apolloClient.m(EditGoalMutation(year, goal))
            .b()
            .dataAssertNoErrors
    }

    suspend fun loadGoal(year: Int,
                         login: String): GoalInfo {
        // The date sent to the server uses the device's default time zone and the injected clock,
        // so the server evaluates "today" in the user's local zone.
        val zonedDate = ZonedDate(
            zoneId = TimeZone.getDefault().id,
            now = Date(timeProvider.currentTimeMillis())
        )
        val response = apolloClient.n(
            GoalQuery(
                login = Optional.c(login),
                date = zonedDate,
                year = year,
                avatarSize = 25
            )
        ).b()
        return mapGoal(response.dataAssertNoErrors.user, year)
    }

    suspend fun loadAchievements(year: Int,
                                 login: String,
                                 cursor: Cursor2): BookList {
        val response = apolloClient.n(
            FinishedBooksForYearQuery(
                login = Optional.c(login),
                cursor = cursor.value,
                year = year,
                avatarSize = 25
            )
        ).b()
        return mapAchievements(response.dataAssertNoErrors.user.library.books.finishedBooks)
    }

    private fun mapGoal(user: GoalQuery.User, goalYear: Int): GoalInfo {
        val goalCounters = GoalCounters(
            goalYear,
            user.library.books.finishedBooks.total,
            user.loyalty.goals.yearGoal.firstOrNull { it.year == goalYear }?.promisedBooksCount ?: 0
        )
        // Goal years come first, then library years. The lists are concatenated as is, so a year
        // present in both appears twice.
        val years = user.loyalty.goals.years + user.library.availableYears
        return GoalInfo(
            goalCounters,
            years,
            mapAchievements(user.library.books.finishedBooks)
        )
    }

    private fun mapAchievements(finishedBooks: FinishedBooksFragment): BookList {
        // Records with no mappable book variant are dropped, so the page can be shorter than the
        // server page while keeping the server cursor.
        val list = finishedBooks.page.mapNotNull { record ->
            val finishedAt = record.onTextBook?.progress?.finishedAt
                ?: record.onTextSerial?.progress?.finishedAt
                ?: record.onAudioBook?.progress?.finishedAt
                ?: record.onComicBook?.progress?.finishedAt
            // finishedAt is stored in seconds. It stays null when none of the four variants
            // carries progress.
            val finishedAtSeconds = finishedAt?.date?.time?.millisToSeconds()?.toLong()

            // Variant precedence is text book, text serial, audio book, then comic. The first
            // non-null mapping wins, and the later ones are not tried.
            var book = record.onTextBook?.availabilitySnippet?.toBookFromItem()
            if (book == null) {
                book = record.onTextSerial?.availabilitySnippet?.toBookFromRecord()
                    ?: record.onAudioBook?.availabilitySnippet?.toBookSummary()
                if (book == null) {
                    book = record.onComicBook?.availabilitySnippet?.toComicSummary()
                }
            }
            book?.copy(finishedAt = finishedAtSeconds)
        }
        return pageFromCursor(list, finishedBooks.cursor)
    }

    companion object
}
