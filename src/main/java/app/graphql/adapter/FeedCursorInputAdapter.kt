/*
 * Serializes a SubscriptionParamsInput into GraphQL variables for Apollo, writing cursor, an
 * optional perPage and the subscriptionFilterSource list in that fixed order. It writes only name
 * and value pairs, so the enclosing JSON object must already be open on the writer when toJson
 * runs. It only writes: fromJson throws, because an input type is never read back from a response.
 */
package app.graphql.adapter

import app.graphql.input.SubscriptionParamsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.json.JsonWriter2

internal object FeedCursorInputAdapter : Adapter<SubscriptionParamsInput> {

    override fun fromJson(`reader`: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionParamsInput {
        // Any attempt to read this type from a response fails at once instead of returning a
        // partly built value.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        `writer`: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SubscriptionParamsInput
    ) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        // Optional fields are written only when a value was explicitly set
        if (value.perPage is Optional.Present) {
            // When perPage is Optional.Absent the key is left out entirely, which differs from an
            // explicit null: Present(null) still writes perPage: null, and Present(20) writes
            // perPage: 20.
            writer.name("perPage")
            // The Present wrapper is unwrapped by LongAdapter before its inner value is written
            // with NullableIntAdapter.
            NullableIntAdapter.present().toJson(writer,
                    customScalarAdapters, value.perPage as Optional.Present)
        }
        writer.name("subscriptionFilterSource")
        // list() applies SubscriptionFilterSourceAdapter to each element and writes a JSON array;
        // unlike perPage, this key is written on every call.
        SubscriptionFilterSourceAdapter.list().toJson(writer,
                customScalarAdapters, value.subscriptionFilterSource)
    }
}
