/*
 * Writes the subscriptionParams variable of the profile subscriptions query as a nested object
 * through FeedCursorInputAdapter. fromJson always throws IllegalStateException, so this adapter
 * can only serialize.
 */
package app.graphql.adapters

import app.graphql.adapter.FeedCursorInputAdapter
import app.queries.ProfileSubscriptionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SubscriptionParamsAdapter : Adapter<ProfileSubscriptionsQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileSubscriptionsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileSubscriptionsQuery) {
        // The variable is written unconditionally, without an Optional check.
        writer.name("subscriptionParams")
        FeedCursorInputAdapter.obj().toJson(writer, customScalarAdapters, value.subscriptionParams)
    }
}
