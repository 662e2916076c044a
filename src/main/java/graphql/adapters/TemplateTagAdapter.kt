/*
 * Converts the TEMPLATE_TAG enum to and from its raw string form in GraphQL JSON.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.TEMPLATE_TAG
import json.JsonWriter2

object TemplateTagAdapter : Adapter<TEMPLATE_TAG> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TEMPLATE_TAG {
        // A JSON null throws at the !!; unrecognized strings are handled by fromRawValue.
        return TEMPLATE_TAG.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TEMPLATE_TAG) {
        // Writes the same raw string that fromJson reads.
        writer.value(value.rawValue)
    }
}
