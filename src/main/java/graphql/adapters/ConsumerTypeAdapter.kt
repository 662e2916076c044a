/*
 * Encodes CONSUMER_TYPE as one JSON string: rawValue on write, safeValueOf on read.
 */
package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.CONSUMER_TYPE

object ConsumerTypeAdapter : Adapter<CONSUMER_TYPE> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CONSUMER_TYPE {
        // The !! throws a NullPointerException when the reader yields null instead of a string.
        return CONSUMER_TYPE.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CONSUMER_TYPE) {
        writer.value(value.rawValue)
    }
}
