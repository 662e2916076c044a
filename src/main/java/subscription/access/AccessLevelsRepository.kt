/*
 * Supplies access levels from two backends: a REST call that maps its result straight to the
 * domain model, and a GraphQL profile query that turns each subscription into a Level. On the
 * GraphQL path a missing expiry date becomes a fixed far-future timestamp.
 */
package subscription.access

import store.AccessLevelsStore
import com.apollographql.apollo3.ApolloClient
import app.queries.ProfileUserSubscriptionsQuery
import com.lanvivan.feature.subscription.api.data.model.access.toDomain
import com.lanvivan.feature.subscription.api.domain.model.access.AccessLevels
import com.lanvivan.feature.subscription.api.domain.model.access.Level
import com.lanvivan.feature.subscription.impl.data.rest.SubscriptionRestApi
import javax.inject.Inject

class AccessLevelsRepository @Inject constructor(
    private val api: SubscriptionRestApi,
    private val apolloClient: ApolloClient
) : AccessLevelsStore {

    override suspend fun getAccessLevels2(): AccessLevels {
        val subscriptionResult = api.fetchAccessLevels()
        return subscriptionResult.accessLevels.toDomain()
    }

    override suspend fun fetchLevels(): AccessLevels {
        val response = apolloClient
            .query(ProfileUserSubscriptionsQuery())
            .execute()

        // dataAssertNoErrors throws when the response carries errors or no data, so a failed query
        // surfaces as an exception rather than as empty levels.
        val subscriptions = response.dataAssertNoErrors.profile.profileSubscriptions
        val levels = subscriptions.map {
            // Any null along expiresAt, date or the instant leaves until null, so the fallback
            // below is used.
            val until = it.expiresAt?.date?.toInstant()?.toEpochMilli()
            Level(
                it.type,
                // a subscription without an expiry date is treated as unlimited
                until ?: 4611686018427387903L
            )
        }
        return AccessLevels(levels)
    }
}
