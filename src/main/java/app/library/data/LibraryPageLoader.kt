/*
 * Fetches one page of a user's library over GraphQL and turns it into a BookList of books plus the
 * cursor for the next page. fetchLibraryPage builds the query input, runs the query, maps each
 * page entry through toLibraryItem and parses the returned cursor.
 */
package app.library.data

import app.book.model.Book
import app.graphql.input.UserLibraryBooksParamsInput
import app.mapper.BookMapper
import app.mapper.BookMappers
import app.mapper.ComicMappers
import app.queries.UserLibraryQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.lanvivan.graphql.schema.type.UserLibraryContentFilter
import com.lanvivan.graphql.schema.type.UserLibraryState
import sync.progress2.BookList
import sync.progress2.Cursor2
import javax.inject.Inject

class LibraryPageLoader @Inject constructor(
    private val client: ApolloClient,
) {

    suspend fun fetchLibraryPage(
        login: String,
        cursor: Cursor2,
        contentFilter: UserLibraryContentFilter?,
        state: UserLibraryState,
        step: Int,
    ): BookList {
        // contentFilter is sent only when it is non-null, while cursor and step are always sent.
        val params = UserLibraryBooksParamsInput(
            contentFilter = Optional.presentIfNotNull(contentFilter),
            cursor = Optional.present(cursor.value),
            state = state,
            step = Optional.present(step),
        )
        // dataAssertNoErrors throws when the response carries GraphQL errors or has no data, so
        // callers never receive a partial page.
        val response = client.query(
            UserLibraryQuery(
                login = login,
                params = params,
            ),
        )
            .execute()
            .dataAssertNoErrors

        // Entries for which toLibraryItem yields null are dropped rather than failing the page.
        val items = response
            .user
            .library
            .books
            .page
            .mapNotNull { it.toLibraryItem() }

        val cursor = Cursor2.fromString(response.user.library.books.cursor)
        return BookList(
            items = items,
            cursor = cursor,
        )
    }

    private fun UserLibraryQuery.Page.toLibraryItem(): Book? {
        // The fragments are tried in a fixed order: text book, text serial, audio book, then
        // comic. The first non-null result wins.
        return availabilitySnippetTextBookFragment?.let { fragment ->
            BookMappers.toBookFromItem(fragment)
        } ?: availabilitySnippetTextSerialFragment?.let { fragment ->
            BookMappers.toBookFromRecord(fragment)
        } ?: availabilitySnippetAudioBookFragment?.let { fragment ->
            BookMapper.toBookSummary(fragment)
        } ?: availabilitySnippetComicBookFragment?.let { fragment ->
            ComicMappers.toComicSummary(fragment)
        }
    }
}
