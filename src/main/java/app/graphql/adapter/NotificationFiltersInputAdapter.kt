/*
 * Writes NotificationFiltersInput2 as a single "notificationFilters" key that holds an array,
 * leaving the enclosing object's braces to the caller.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.input.NotificationFiltersInput2

/**
 * Serializes NotificationFiltersInput2 for requests only; it is never parsed from a response.
 */
object NotificationFiltersInputAdapter : Adapter<NotificationFiltersInput2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationFiltersInput2 {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NotificationFiltersInput2,
    ) {
        writer.name("notificationFilters")
        // obj() wraps each ConsumerInputAdapter call in its own beginObject/endObject, so every
        // list element becomes a nested JSON object. The key is written even for an empty list,
        // which gives "notificationFilters":[].
        ConsumerInputAdapter.obj().list(
        ).toJson(
            writer,
            customScalarAdapters,
            value.notificationFilters,
        )
    }
}
