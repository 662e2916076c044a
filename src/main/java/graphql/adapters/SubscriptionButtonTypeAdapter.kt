/*
 * Converts the SubscriptionButtonType enum to and from its raw GraphQL string.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.SubscriptionButtonType
import json.JsonWriter2

object SubscriptionButtonTypeAdapter : Adapter<SubscriptionButtonType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionButtonType {
        // A null token throws at the !!; any other string is resolved by fromRawValue.
        return SubscriptionButtonType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionButtonType
    ) {
        // The rawValue written here is the same string fromJson expects, so a value round-trips
        // through this adapter.
        writer.value(value.rawValue)
    }
}
