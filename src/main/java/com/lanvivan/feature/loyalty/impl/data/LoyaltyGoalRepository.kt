/*
 * Reads and edits a user's yearly reading goal over the GraphQL client, and lists the books
 * finished in a year. loadGoal sends the current clock time with the device's default zone and
 * turns the returned user into GoalInfo: goal counters, the years to pick from, and the first page
 * of finished books. loadAchievements fetches later pages by cursor. Both queries ask for pages of
 * 25 and share mapAchievements, which takes each record's variant (text book, serial, audiobook or
 * comic), builds a book summary and puts the finish time on its library card.
 */
package com.lanvivan.feature.loyalty.impl.data

import com.apollographql.apollo3.api.Optional
import com.lanvivan.feature.loyalty.api.domain.model.goal.GoalCounters
import lanvivan.reading.ZonedDate
import app.books2.FinishedBooksFragment
import app.loyalty.goal.GoalInfo
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.graphql.GraphQlClient
import app.mapper.toBookFromItem
import app.mapper.toBookFromRecord
import app.mapper.toBookSummary
import app.mapper.toComicSummary
import sync.progress2.BookList
import sync.progress2.Cursor2
import paging.pageFromCursor
import app.sync.Clock
import app.queries.EditGoalMutation
import app.queries.FinishedBooksForYearQuery
import app.queries.GoalQuery
import time.millisToSeconds
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

class LoyaltyGoalRepository @Inject constructor(private val apolloClient: GraphQlClient,
                                                private val timeProvider: Clock) {

    /**
     * Only dataAssertNoErrors is read, so the mutation's payload is dropped and only its error
     * check has an effect.
     */
    suspend fun updateGoal(year: Int, goal: Int) {
        apolloClient.mutation(EditGoalMutation(year, goal))
            .execute()
            .dataAssertNoErrors
    }

    suspend fun loadGoal(year: Int,
                         login: String?): GoalInfo {
        // The request time carries the device's default zone id next to the clock time, so the
        // server gets both.
        val zonedDate = ZonedDate(
            zoneId = TimeZone.getDefault().id,
            date = Date(timeProvider.currentTimeMillis())
        )
        val response = apolloClient.query(
            GoalQuery(
                login = Optional.presentIfNotNull(login),
                currentTime = zonedDate,
                year = year,
                step = 25
            )
        ).execute()
        return mapGoal(response.dataAssertNoErrors.user, year)
    }

    suspend fun loadAchievements(year: Int,
                                 login: String?,
                                 cursor: Cursor2): BookList {
        val response = apolloClient.query(
            FinishedBooksForYearQuery(
                login = Optional.presentIfNotNull(login),
                cursor = cursor.value,
                year = year,
                step = 25
            )
        ).execute()
        return mapAchievements(response.dataAssertNoErrors.user.library.books.finishedBooksFragment)
    }

    private fun mapGoal(user: GoalQuery.User, goalYear: Int): GoalInfo {
        val goalCounters = GoalCounters(
            goalYear,
            user.library.books.finishedBooksFragment.total,
            user.loyalty.goals.yearGoal.firstOrNull { it?.year == goalYear }?.promisedBooksCount ?: 0
        )
        // The two year lists are joined as they are, so a year found in both appears twice; order
        // and duplicates are left to the caller.
        val years = user.loyalty.goals.availableGoalYears + user.library.yearsWithFinishedBooks.filterNotNull()
        return GoalInfo(
            goalCounters,
            years,
            mapAchievements(user.library.books.finishedBooksFragment)
        )
    }

    private fun mapAchievements(finishedBooks: FinishedBooksFragment): BookList {
        // A record that matches none of the four variants yields no book and is dropped by
        // mapNotNull, so the page can be shorter than the server's.
        val list = finishedBooks.page.mapNotNull { record ->
            val finishedAt = record.onTextBook?.progress?.finishedAt
                ?: record.onTextSerial?.progress?.finishedAt
                ?: record.onAudioBook?.progress?.finishedAt
                ?: record.onComicBook?.progress?.finishedAt
            // Milliseconds are cut to whole seconds here, e.g. 1_700_000_000_999 ms becomes
            // 1_700_000_000 s.
            val finishedAtSeconds = finishedAt?.date?.time?.millisToSeconds()?.toLong()

            // Variants are tried in a fixed order (text book, serial, audiobook, comic), and each
            // has its own mapper.
            var book: Book? = record.onTextBook?.availabilitySnippet?.toBookFromItem()
            if (book == null) {
                book = record.onTextSerial?.availabilitySnippet?.toBookFromRecord()
                    ?: record.onAudioBook?.availabilitySnippet?.toBookSummary()
                if (book == null) {
                    book = record.onComicBook?.availabilitySnippet?.toComicSummary()
                }
            }
            book?.copy(finishedAt = finishedAtSeconds)
        }
        // The server's cursor is passed on unchanged, so the next loadAchievements call continues
        // from it.
        return pageFromCursor(list, finishedBooks.cursor)
    }

    /**
     * A finished book keeps its finish time on its library card (read back as the card's progress
     * time, in milliseconds); [finishedAt] is in seconds. A book without such a card keeps none.
     */
    private fun Book.copy(finishedAt: Long?): Book {
        // Seconds go back to milliseconds, so the sub-second part lost on the way is gone:
        // 1_700_000_000 s gives 1_700_000_000_000 ms, not the original ...999.
        val finishedAtMillis = finishedAt?.times(1000) ?: return this
        return when (this) {
            is Book2 -> copy(card = card?.copy(finishedAt = finishedAtMillis))
            is Audiobook -> copy(card = card?.copy(finishedAt = finishedAtMillis))
            else -> this
        }
    }

    companion object
}
