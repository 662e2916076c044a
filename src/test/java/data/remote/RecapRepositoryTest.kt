/*
 * Runs the recap repository against a local GraphQL server built from resources and checks the
 * recap it returns for the audiobook ab-tides. After each test the Apollo client is closed and the
 * server stopped.
 */
package data.remote

import app.cfi.data.RecapRepositoryImpl
import app.cooking.CookingState
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.graphql.GraphqlStandIn

/** The recap screen: an audiobook's long recap up to the listened track. */
class RecapRepositoryTest {

    private val server = GraphqlStandIn.fromResources().start(0)
    private val apollo = ApolloClient.Builder().serverUrl("http://127.0.0.1:${server.address.port}/graphql").build()

    @After
    fun stop() {
        apollo.close()
        server.stop(0)
    }

    @Test
    fun theLongRecapTellsTheTracksListenedSoFar() = runBlocking {
        // The cast makes any state other than CookingState.Ready fail the test before the recap id
        // is compared.
        val state = RecapRepositoryImpl(apollo).fetchSomething("ab-tides", 30, 1) as CookingState.Ready

        assertEquals("ab-tides-recap-long-1", state.recap.recapId)
    }
}
