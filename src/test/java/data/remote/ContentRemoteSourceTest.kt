package data.remote

import app.library.data.ContentRemoteSource
import com.apollographql.apollo3.ApolloClient
import feature.toggle.AppSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.graphql.GraphqlStandIn
import uuid.InitUuidToggle

/** The audiobook screen's details: the audiobook and its document. */
class ContentRemoteSourceTest {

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
    fun theAudiobookDetailsCarryItsDocument() = runBlocking {
        val audiobook = ContentRemoteSource(apollo).fetchBookDetails("ab-tides")

        assertEquals("d-ab-tides", audiobook.documentUuid)
    }
}
