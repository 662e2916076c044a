/*
 * Checks that buildCounters, with the rating shown, turns a book's counts into counters in a fixed
 * order: LENGTH from paperPages, RATE from readersCount, QUOTES, IMPRESSIONS, then MARKS from
 * bookshelvesCount.
 */
package com.lanvivan.app.book2.views

import app.book.model.Book2
import org.junit.Assert.assertEquals
import org.junit.Test

class CounterBuilderTest {

    @Test
    fun bookShowsPagesRatersQuotesImpressionsAndShelves() {
        val book = Book2(uuid = "b1", paperPages = 320, readersCount = 7, quotesCount = 4, impressionsCount = 2, bookshelvesCount = 9)

        val counters = buildCounters(book, showRating = true)

        assertEquals(
            listOf(Counters.LENGTH to 320, Counters.RATE to 7, Counters.QUOTES to 4, Counters.IMPRESSIONS to 2, Counters.MARKS to 9),
            counters.map { it.id to it.count }
        )
    }
}
