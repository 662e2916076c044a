/*
 * Converts the THEME enum to and from the raw string used in GraphQL JSON.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.THEME
import json.JsonWriter2

object ThemeAdapter : Adapter<THEME> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): THEME {
        // The token must be a non-null string, or the !! throws a NullPointerException before
        // fromRawValue runs.
        return THEME.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: THEME) {
        writer.value(value.rawValue)
    }
}
