package data.remote

import app.library.data.LibraryPageLoader
import com.apollographql.apollo3.ApolloClient
import feature.toggle.AppSettings
import com.lanvivan.graphql.schema.type.UserLibraryState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.graphql.GraphqlStandIn
import sync.progress2.Cursor2
import uuid.InitUuidToggle

/** A user's library lists: the finished books, last finished first. */
class LibraryPageLoaderTest {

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
    fun theFinishedListHoldsTheFinishedBooks() = runBlocking {
        val page = LibraryPageLoader(apollo).fetchLibraryPage("reader", Cursor2.Start, null, UserLibraryState.FINISHED, 10)

        assertEquals(listOf("b-salt", "ab-tides"), page.items.map { it.uuid })
    }
}
