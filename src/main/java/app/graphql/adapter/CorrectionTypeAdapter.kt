/*
 * Converts the CorrectionType enum to and from its raw string, so the same adapter works both for
 * reading responses and for writing variables.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.CorrectionType
import json.JsonWriter2

/**
 * Could be used in input as well as in output position
 */
object CorrectionTypeAdapter: Adapter<CorrectionType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CorrectionType {

        // A JSON null makes nextString() return null, and the !! then throws a
        // NullPointerException instead of producing a value.
        return CorrectionType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CorrectionType) {
        // Writes rawValue as a plain JSON string.
        writer.value(value.rawValue)
    }
}
