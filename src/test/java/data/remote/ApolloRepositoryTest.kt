/*
 * Serves GraphQL from resources on a local server and points an Apollo client at it.
 * getRootShowcase must return the four root pages in server order, with the books page named and
 * its two child showcases. It must also return no notification when the communication factory
 * serves no banner. Each test instance creates its own server and client, and stop closes both.
 */
package data.remote

import app.crm.CrmCommunicationFilter
import app.crm.model.CrmCommunication
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.CommunicationResult
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.Consumer
import com.lanvivan.feature.crmCommunication.api.domain.usecase.CommunicationFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.graphql.GraphqlStandIn

/**
 * The root showcase tab's data: the repository asks the GraphQL stand-in for the root showcases
 * and maps them to the tab's pages, each with its child showcases and parents.
 */
class ApolloRepositoryTest {

    /**
     * The client's URL takes its port from server.address, whatever port the server ended up on.
     */
    private val server = GraphqlStandIn.fromResources().start(0)
    private val apollo = ApolloClient.Builder().serverUrl("http://127.0.0.1:${server.address.port}/graphql").build()

    /**
     * create throws and createWithImagePreload returns null; with this factory the test expects
     * the root's notification to be null.
     */
    private val noBanners = object : CommunicationFactory {
        override fun create(consumer: Consumer, rawCommunicationContent: CrmCommunication.Content): Communication =
            error("no banner is served")

        override suspend fun createWithImagePreload(
            consumer: Consumer,
            rawCommunicationContent: CrmCommunication.Content,
        ): CommunicationResult? = null
    }

    @After
    fun stop() {
        apollo.close()
        server.stop(0)
    }

    @Test
    fun theRootShowcaseHasOnePagePerRootShowcase() = runBlocking {
        val root = ApolloRepository(apollo, noBanners).getRootShowcase(CrmCommunicationFilter.buildFilters())

        assertEquals(listOf("main", "books", "audiobooks", "comics"), root.children.map { it.uuid })
        val books = root.children[1]
        assertEquals("Books", books.name)
        assertEquals(listOf("Classics", "New"), books.children.map { it.name })
        assertNull(root.notification)
    }
}
