/*
 * Loads profile counters and subscription shelves through Apollo GraphQL queries and maps the
 * responses with ShelfMapper2. fetchFeatures first reads the locally held followed-persons count
 * and the PERSON_SUBSCRIPTION toggle, then runs the count query and passes all three to the
 * mapper. fetchProfileData is independent: it runs one subscriptions query and maps its data.
 */
package com.lanvivan.core.data.repository

import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.utils.ProfileInfoManager
import graphql.withCacheKey
import app.mapper.ShelfMapper2
import app.profile.subscriptions.ProfileCounter
import app.profile.subscriptions.SubscriptionParams
import app.profile.subscriptions.toGraphQlInput
import app.queries.ProfileSubsCountAgeRestrictionQuery
import app.queries.ProfileSubscriptionsQuery
import javax.inject.Inject

class FeatureStatusLoader @Inject constructor(
    private val apollo: ApolloClient,
    private val featuresRepository: FeaturesRepository,
) {

    // Если счётчики профиля недоступны, используется 0
    private fun readProfileCounter(): ProfileCounter {
        val count = try {
            ProfileInfoManager.profile.counters.followingPersonsCount
        } catch (e: Throwable) {
            0
        }
        return ProfileCounter(count)
    }

    /**
     * The followed-persons count is taken from the profile before the query runs. The given key
     * becomes the cache key of the count query.
     */
    internal suspend fun fetchFeatures(key: String?) = run {
        val counter = readProfileCounter()

        // The toggle value goes to the mapper as fromServer, next to the cached counter.
        val enabled = featuresRepository.isFeatureEnabled(
            FeaturesRepository.FeatureTogglesConfig.PERSON_SUBSCRIPTION
        )

        // The caller's key, which may be null, is applied as the cache key of this query.
        val response = apollo
            .query(ProfileSubsCountAgeRestrictionQuery())
            .withCacheKey(key)
            .execute()

        ShelfMapper2.toCountersWithRestriction(
            response.data,
            cachedCounters = counter,
            fromServer = enabled
        )
    }

    /**
     * dataAssertNoErrors throws when the response carries GraphQL errors or no data, so such
     * failures reach the caller as exceptions instead of an empty shelf.
     */
    internal suspend fun fetchProfileData(subscriptionParams: SubscriptionParams) =
        apollo
            .query(ProfileSubscriptionsQuery(subscriptionParams.toGraphQlInput()))
            .execute()
            .let { ShelfMapper2.toShelfSearch(it.dataAssertNoErrors) }
}
