package data.remote

import app.sync.Clock
import com.apollographql.apollo3.ApolloClient
import feature.toggle.AppSettings
import com.lanvivan.feature.loyalty.api.domain.model.goal.GoalCounters
import com.lanvivan.feature.loyalty.impl.data.LoyaltyGoalRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn
import uuid.InitUuidToggle

/** The reading goal screen: the signed-in user's goal for the year and the books finished in it. */
class LoyaltyGoalRepositoryTest {

    private val server = GraphqlStandIn.fromResources().withUsers(RestStandIn.fromResources()).start(0)
    private val apollo = ApolloClient.Builder().serverUrl("http://127.0.0.1:${server.address.port}/graphql")
        .addHttpHeader("Auth-Token", "reader-token").build()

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
    fun theGoalCountsTheBooksFinishedInTheYear() = runBlocking {
        val goal = LoyaltyGoalRepository(apollo, Clock { 1_781_000_000_000L }).loadGoal(2026, null)

        assertEquals(GoalCounters(2026, 1, 12), goal.counters)
        assertEquals(listOf("b-salt"), goal.books.items.map { it.uuid })
    }
}
