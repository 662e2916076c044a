/*
 * Serves GraphQL from resources on a local server. It checks that
 * ExperimentsRepositoryImpl.getExperiments returns the configured experiment boxes string. It also
 * checks a settings map whose book_screen_timeout_ms entry is the string "15000".
 */
package data.remote

import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.repository.ExperimentsRepositoryImpl
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.graphql.GraphqlStandIn

/** The start's experiments step: the app's configuration from the GraphQL stand-in, its settings by key. */
class ExperimentsRepositoryTest {

    private val server = GraphqlStandIn.fromResources().start(0)
    private val apollo = ApolloClient.Builder().serverUrl("http://127.0.0.1:${server.address.port}/graphql").build()

    @After
    fun stop() {
        apollo.close()
        server.stop(0)
    }

    @Test
    fun theExperimentsAreTheConfigSettings() = runBlocking {
        // The repository takes a Provider; this lambda returns the same client on every get.
        val experiments = ExperimentsRepositoryImpl(Provider { apollo }).getExperiments()

        assertEquals("box-reading-1", experiments.experimentBoxes)
        assertEquals("15000", experiments.experiments["book_screen_timeout_ms"])
    }
}
