/*
 * Converts the SECTION_VIEW_TYPE enum to and from the raw string used in GraphQL JSON.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.SECTION_VIEW_TYPE
import json.JsonWriter2

object SectionViewTypeAdapter : Adapter<SECTION_VIEW_TYPE> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SECTION_VIEW_TYPE {
        // This lookup goes through findByRawValue rather than fromRawValue; a null token fails at
        // the !! before any lookup.
        return SECTION_VIEW_TYPE.findByRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SECTION_VIEW_TYPE) {
        writer.value(value.rawValue)
    }
}
