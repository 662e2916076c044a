/*
 * Converts the SubscriptionWidgetType enum to and from its raw GraphQL string.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.SubscriptionWidgetType
import json.JsonWriter2

object SubscriptionWidgetTypeAdapter : Adapter<SubscriptionWidgetType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionWidgetType {
        // A JSON null throws at the !!; other strings are resolved by fromRawValue.
        return SubscriptionWidgetType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionWidgetType
    ) {
        // Emitting rawValue keeps the output in the same form fromJson parses, so values
        // round-trip unchanged.
        writer.value(value.rawValue)
    }
}
