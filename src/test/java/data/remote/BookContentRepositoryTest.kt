package data.remote

import app.book.content.BookContentRepository
import com.apollographql.apollo3.ApolloClient
import feature.toggle.AppSettings
import com.lanvivan.core.model.BookType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.graphql.GraphqlStandIn
import uuid.InitUuidToggle

/** The book screen's series block: the book's series from its relations, in series order. */
class BookContentRepositoryTest {

    private val server = GraphqlStandIn.fromResources().start(0)
    private val apollo = ApolloClient.Builder().serverUrl("http://127.0.0.1:${server.address.port}/graphql").build()

    init {
        // The application sets the uuid setting the mappers read; so does each test of them.
        AppSettings.toggle = InitUuidToggle()
    }

    @After
    fun stop() {
        apollo.close()
        server.stop(0)
    }

    @Test
    fun theSeriesPageListsTheSeriesBooksFromTheStart() = runBlocking {
        val page = BookContentRepository(apollo).fetchBookContent("b-lighthouse", BookType.TEXTBOOK, seriesFromStart = true)

        assertEquals(listOf("b-salt", "b-lighthouse"), page.items.map { it.uuid })
    }
}
