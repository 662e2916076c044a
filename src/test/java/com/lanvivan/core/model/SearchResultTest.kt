/*
 * Checks the paging flags of SearchResult. A default result is empty with no next page. A partial
 * first page with one book out of a total of 40 reports a next page, and makes the result count as
 * having results.
 */
package com.lanvivan.core.model

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchResultTest {

    @Test
    fun `an empty result has nothing more to load, a partial page has`() {
        val empty = SearchResult()
        assertTrue(empty.isEmpty)
        assertFalse(empty.books.hasNextPage)

        val meta = SearchResult.AbstractPagedResults.SimpleMeta(total = 40, page = 1, isPartial = true, query = "q", isComplete = false)
        val books = SearchResult.AbstractPagedResults.BookList(meta, listOf<Any>("b1"))
        assertTrue(books.hasNextPage)
        assertTrue(SearchResult(books = books).hasResults)
    }
}
