/*
 * Runs three GraphQL mutations through the shared client, each keyed by a Source and uuid. Each
 * call executes one mutation and maps the response data. A response without data yields null.
 */
package com.lanvivan.core.data.repository

import app.book.model.AuthorMeta
import app.book.model.PushSubscription
import sourcemapper.toChapterLocator
import sourcemapper.toPageLocator
import app.queries.ChangeNotificationSubscriptionMutation
import app.queries.SubscribeOnSourceMutation
import app.queries.UnsubscribeFromSourceMutation
import com.lanvivan.graphql.schema.type.Source
import graphql.GraphQlClient
import javax.inject.Inject

class ApolloDataSource @Inject constructor(
    private val apollo: GraphQlClient
) {
    /**
     * Sends the notification-subscription change with the muted flag and maps the response to a
     * chapter locator.
     */
    suspend fun fetchSourceItem(source: Source, uuid: String, muted: Boolean) =
        apollo.mutation(ChangeNotificationSubscriptionMutation(source, uuid, muted))
            .execute().data?.toChapterLocator()

    /**
     * Sends the unsubscribe mutation. The response fields are never read: any non-null data
     * becomes a new AuthorMeta holding only the Unsubscribed state.
     */
    suspend fun checkSourceExists(source: Source, uuid: String): AuthorMeta? {
        // Any returned data means the source is now unsubscribed
        return apollo.mutation(UnsubscribeFromSourceMutation(source, uuid))
            .execute().data
            ?.let {
                AuthorMeta(
                    PushSubscription.Unsubscribed
                )
            }
    }

    /**
     * Sends the subscribe mutation and maps the response to a page locator.
     */
    suspend fun fetchTopic(source: Source, uuid: String) =
        apollo.mutation(SubscribeOnSourceMutation(source, uuid))
            .execute().data?.toPageLocator()
}
