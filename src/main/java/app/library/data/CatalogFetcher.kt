package app.library.data

import app.book.model.Quote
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
import sync.progress2.BookList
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
    ): BookList {
        val query = BookQuotesQuery(
            uuid = uuid,
            quotesCount = step,
            cursor = cursor.value,
            isTextBook = isTextBook,
            isTextSerial = !isTextBook
        )
        val response = apolloClient.query(query).execute()
        val data = response.dataAssertNoErrors
        val textBook = data.textBook
        val textSerial = data.textSerial
        // The query asks for the text book or the serial according to isTextBook, and the text
        // book branch is checked first. If neither comes back, an empty list with a cursor built
        // from an empty string is returned.
        return when {
            textBook != null -> {
                val book = BookMappers.toBookFromItem(textBook.availabilitySnippetTextBookFragment)
                val fragment = textBook.quotes.quotesFragment
                // Text book quotes are given no serial.
                val items = fragment.page.map { QuoteMapper.toQuoteFromBook(it.quoteWithoutBookFragment, book, null) }
                BookList(items, Cursor2.fromString(fragment.cursor))
            }
            textSerial != null -> {
                val book = BookMappers.toBookFromRecord(textSerial.availabilitySnippetTextSerialFragment)
                val fragment = textSerial.quotes.quotesFragment
                val items = fragment.page.map {
                    // Each serial quote must carry a progress fragment, or the !! throws and the
                    // whole page fails. The episode becomes the quote's book and the serial its
                    // parent.
                    val ep = QuoteMapper.toEpisode(progress = it.quoteWithoutBookFragment.progress.progressFragment!!, bookUuid = book.uuid)
                    QuoteMapper.toQuoteFromBook(
                        fragment = it.quoteWithoutBookFragment,
                        book = ep,
                        serial = book
                    )
                }
                BookList(items, Cursor2.fromString(fragment.cursor))
            }
            else -> BookList(emptyList(), Cursor2.fromString(""))
        }
    }

    suspend fun fetchItem(uuid: String): Quote {
        val query = QuoteQuery(uuid)
        val response = apolloClient.query(query).execute()
        // Unlike the list fetches, there is no null handling for the quote here.
        val fragment = response.dataAssertNoErrors.quote.quoteFragment
        return QuoteMapper.toQuote(fragment)
    }

    suspend fun fetchFilteredQuotes(
        userLogin: String,
        uuid: String,
        isTextBook: Boolean,
        cursor: Cursor2,
        step: Int
    ): BookList {
        // isTextBook picks one of only two filter types, so any false value is treated as a
        // serial.
        val filter = if (isTextBook) QuoteTypeFilter.TEXTBOOK else QuoteTypeFilter.SERIAL
        val params = UserQuotesParamsInput(
            after = cursor.value,
            filter = BookQuoteFilterInput(type = filter, uuid = uuid),
            first = step
        )
        val query = UserFilteredQuotesQuery(userId = userLogin, params = params)
        val response = apolloClient.query(query).execute()
        val fragment = response.dataAssertNoErrors.user.quotes.quotesFragment
        val items = fragment.page.map { QuoteMapper.toQuote(it.quoteFragment) }
        return BookList(items, Cursor2.fromString(fragment.cursor))
    }

    suspend fun fetchCollections(
        userLogin: String,
        cursor: Cursor2,
        step: Int
    ): BookList {
        val query = UserGroupedQuotesQuery(userId = userLogin, first = step, after = cursor.value)
        val response = apolloClient.query(query).execute()
        // Grouped quotes are read from the user's quotes block directly, without the shared quotes
        // fragment that the other lists use.
        val fragment = response.dataAssertNoErrors.user.quotes
        val items = fragment.page.map { QuoteMapper.toQuoteWithContext(it.userGroupedQuoteFragment) }
        return BookList(items, Cursor2.fromString(fragment.cursor))
    }
}
