/*
 * Maps SHORTCUT_WEIGHT_TYPE to and from its raw string in GraphQL JSON.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.SHORTCUT_WEIGHT_TYPE
import json.JsonWriter2

object ShortcutWeightTypeAdapter : Adapter<SHORTCUT_WEIGHT_TYPE> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SHORTCUT_WEIGHT_TYPE {
        // The next token must be a non-null string; a JSON null throws at the !!, and unknown
        // strings are handled by fromRawValue.
        return SHORTCUT_WEIGHT_TYPE.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: SHORTCUT_WEIGHT_TYPE
    ) {
        // Writing uses the same rawValue that fromJson parses, so a value read and written again
        // comes out as the same string.
        writer.value(value.rawValue)
    }
}
