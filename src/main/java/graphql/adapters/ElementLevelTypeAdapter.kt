/*
 * Serializes ELEMENT_LEVEL_TYPE values as their rawValue string and parses them back the same way;
 * the object holds no state, so one shared instance can serve any number of calls in either
 * direction.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.yandex.plus.core.graphql.type.ELEMENT_LEVEL_TYPE
import json.JsonWriter2

internal object ElementLevelTypeAdapter : Adapter<ELEMENT_LEVEL_TYPE> {
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: ELEMENT_LEVEL_TYPE,
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: ELEMENT_LEVEL_TYPE,
    ) {
        // Only a bare value is emitted, with no field name, so whatever name or array position
        // surrounds it is up to the caller.
        writer.value(value.rawValue)
    }

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ELEMENT_LEVEL_TYPE {
        // A null from nextString fails here through !!, before any lookup by raw value.
        val raw = reader.nextString()!!
        return ELEMENT_LEVEL_TYPE.fromRawValue(raw)
    }
}
