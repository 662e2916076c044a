/*
 * Fetches one audiobook, comic or text work by uuid with Apollo GraphQL queries and maps the full
 * fragment in each response to a domain model through the mapper objects.
 */
package app.library.data

import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.ComicbookSummary
import app.mapper.BookMapper
import app.mapper.BookMappers
import app.mapper.ComicMappers
import app.queries.AudioBookQuery
import app.queries.ComicBookQuery
import app.queries.TextBookQuery
import app.queries.TextSerialQuery
import com.apollographql.apollo3.ApolloClient
import javax.inject.Inject

class ContentRemoteSource @Inject constructor(private val client: ApolloClient) {

    suspend fun fetchBookDetails(uuid: String): Audiobook {
        // dataAssertNoErrors throws when the response carries GraphQL errors or has no data, so
        // failures reach the caller as exceptions.
        val response = client.query(AudioBookQuery(uuid)).execute()
        return BookMapper.toBookDetails(response.dataAssertNoErrors.audioBook.fullAudioBookFragment)
    }

    /**
     * Unlike the other fetches, this reads response.data through safe calls, so missing data
     * returns null instead of throwing; response errors are not checked here.
     */
    suspend fun fetchReadingProgress(uuid: String): ComicbookSummary? {
        val response = client.query(ComicBookQuery(uuid)).execute()
        return response.data?.comicBook?.fullComicBookFragment?.let { ComicMappers.toComicProgressItem(it) }
    }

    suspend fun fetchSeriesDetails(uuid: String): Book2 {
        val response = client.query(TextBookQuery(uuid)).execute()
        return BookMappers.toHtmlBook(response.dataAssertNoErrors.textBook.fullTextBookFragment)
    }

    /**
     * Returns the same Book2 type as fetchSeriesDetails, but built from the TextSerial query with
     * toSerialBook.
     */
    suspend fun fetchSeriesChapters(uuid: String): Book2 {
        val response = client.query(TextSerialQuery(uuid)).execute()
        return BookMappers.toSerialBook(response.dataAssertNoErrors.textSerial.fullTextSerialFragment)
    }
}
