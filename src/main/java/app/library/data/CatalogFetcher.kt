/*
 * Reads quotes and quote groups over GraphQL, with each public method making one cursor-paged
 * request. Each method builds a query from the caller's cursor and step, executes it, fails on
 * GraphQL errors through dataAssertNoErrors, and maps the entries with QuoteMapper. The results
 * are wrapped in a QuoteList together with the server's next cursor. fetchQuotes covers one book's
 * quotes, fetchFilteredQuotes one user's quotes for one book, fetchCollections a user's grouped
 * quotes, and fetchItem a single quote; nothing is kept between calls.
 */
package app.library.data

import com.lanvivan.core.model.Quote
import app.graphql.GraphQlClient
import app.graphql.input.BookQuoteFilterInput
import app.graphql.input.UserQuotesParamsInput
import app.mapper.BookMappers
import app.mapper.QuoteMapper
import app.queries.BookQuotesQuery
import app.queries.QuoteQuery
import app.queries.UserFilteredQuotesQuery
import app.queries.UserGroupedQuotesQuery
import com.lanvivan.graphql.schema.type.QuoteTypeFilter
import sync.progress2.Cursor2
import javax.inject.Inject

class CatalogFetcher @Inject constructor(
    private val apolloClient: GraphQlClient
) {
    suspend fun fetchQuotes(
        uuid: String,
        isTextBook: Boolean,
        cursor: Cursor2,
        step: Int
    ): QuoteList<Quote> {
        // The flags request exactly one of the two shapes: isTextBook true asks only for the text
        // book, and false asks only for the text serial.
        val query = BookQuotesQuery(
            uuid = uuid,
            step = step,
            cursor = cursor.value,
            includeTextBook = isTextBook,
            includeTextSerial = !isTextBook
        )
        val response = apolloClient.query(query).execute()
        val data = response.dataAssertNoErrors
        val textBook = data.textBook
        val textSerial = data.textSerial
        // The text book is checked first; when neither shape comes back, the result is an empty
        // page whose cursor is built from an empty string.
        return when {
            textBook != null -> {
                val book = BookMappers.toBookFromItem(textBook.availabilitySnippetTextBookFragment)
                val fragment = textBook.quotes.quotesWithoutBookFragment
                // A text-book quote is attached to the book itself, with no series.
                val items = fragment.page.map { QuoteMapper.toQuoteFromBook(it.quoteWithoutBookFragment, book, null) }
                QuoteList(items, Cursor2.fromString(fragment.cursor))
            }
            textSerial != null -> {
                val book = BookMappers.toBookFromRecord(textSerial.availabilitySnippetTextSerialFragment)
                val fragment = textSerial.quotes.quotesWithoutBookFragment
                val items = fragment.page.map {
                    // A serial quote is attached to an episode built from its own serial progress
                    // plus the serial's uuid, and the serial goes in as the series; the non-null
                    // assertion throws if a quote lacks that progress fragment.
                    val ep = QuoteMapper.toEpisode(progress = it.quoteWithoutBookFragment.progress.quoteTextSerialProgressFragment!!, serialUuid = book.uuid)
                    QuoteMapper.toQuoteFromBook(
                        quote = it.quoteWithoutBookFragment,
                        book = ep,
                        series = book
                    )
                }
                QuoteList(items, Cursor2.fromString(fragment.cursor))
            }
            else -> QuoteList(emptyList(), Cursor2.fromString(""))
        }
    }

    /**
     * Loads a single quote by uuid, with no paging.
     */
    suspend fun fetchItem(uuid: String): Quote {
        val query = QuoteQuery(uuid)
        val response = apolloClient.query(query).execute()
        val fragment = response.dataAssertNoErrors.quote.quoteFragment
        return QuoteMapper.toQuote(fragment)
    }

    suspend fun fetchFilteredQuotes(
        userLogin: String,
        uuid: String,
        isTextBook: Boolean,
        cursor: Cursor2,
        step: Int
    ): QuoteList<Quote> {
        // The type filter mirrors the text-book or serial split used by fetchQuotes.
        val filter = if (isTextBook) QuoteTypeFilter.TEXTBOOK else QuoteTypeFilter.SERIAL
        val params = UserQuotesParamsInput(
            cursor = cursor.value,
            filter = BookQuoteFilterInput(type = filter, uuid = uuid),
            step = step
        )
        val query = UserFilteredQuotesQuery(userLogin = userLogin, params = params)
        val response = apolloClient.query(query).execute()
        // Every entry is mapped, with no null filtering, unlike the bookshelf and series fetchers.
        val fragment = response.dataAssertNoErrors.user.quotes.quotesFragment
        val items = fragment.page.map { QuoteMapper.toQuote(it.quoteFragment) }
        return QuoteList(items, Cursor2.fromString(fragment.cursor))
    }

    suspend fun fetchCollections(
        userLogin: String,
        cursor: Cursor2,
        step: Int
    ): QuoteList<Quote.Group> {
        val query = UserGroupedQuotesQuery(userLogin = userLogin, step = step, cursor = cursor.value)
        val response = apolloClient.query(query).execute()
        val fragment = response.dataAssertNoErrors.user.groupedQuotes
        // Each entry becomes a Quote.Group through QuoteMapper.toQuoteWithContext.
        val items = fragment.page.map { QuoteMapper.toQuoteWithContext(it.userGroupedQuoteFragment) }
        return QuoteList(items, Cursor2.fromString(fragment.cursor))
    }
}

/**
 * One page of quotes (or quote groups), read as the list of its items, with the cursor of the page after it.
 */
data class QuoteList<T>(
    val items: List<T>,
    val cursor: Cursor2
) : List<T> by items
