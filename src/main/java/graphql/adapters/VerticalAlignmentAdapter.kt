/*
 * Converts VerticalAlignment between a JSON string and the enum, using safeValueOf to read and
 * rawValue to write.
 */
package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.VerticalAlignment

object VerticalAlignmentAdapter : Adapter<VerticalAlignment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerticalAlignment {
        // The !! throws a NullPointerException if the reader yields null.
        return VerticalAlignment.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: VerticalAlignment) {
        writer.value(value.rawValue)
    }
}
