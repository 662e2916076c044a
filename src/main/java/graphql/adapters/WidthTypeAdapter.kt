/*
 * Reads WIDTH_TYPE from a JSON string with safeValueOf and writes its rawValue.
 */
package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.WIDTH_TYPE

object WidthTypeAdapter : Adapter<WIDTH_TYPE> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WIDTH_TYPE {
        // The !! throws a NullPointerException when the reader yields null.
        return WIDTH_TYPE.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: WIDTH_TYPE) {
        writer.value(value.rawValue)
    }
}
