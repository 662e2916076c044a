/*
 * Converts the RestrictionMode enum to and from its raw string form in GraphQL JSON.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.RestrictionMode
import json.JsonWriter2

object RestrictionModeAdapter : Adapter<RestrictionMode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RestrictionMode {
        // A JSON null makes the !! throw a NullPointerException; how an unrecognized string is
        // mapped is left to fromRawValue.
        return RestrictionMode.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: RestrictionMode) {
        writer.value(value.rawValue)
    }
}
