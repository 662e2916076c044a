/*
 * Reads CORNER_SETTINGS from a JSON string through safeValueOf and writes it back as its rawValue.
 */
package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.CORNER_SETTINGS

object CornerSettingsAdapter : Adapter<CORNER_SETTINGS> {

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CORNER_SETTINGS {
        // The !! throws a NullPointerException when the reader yields null, so a null is never
        // passed on to safeValueOf.
        return CORNER_SETTINGS.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CORNER_SETTINGS
    ) {
        writer.value(value.rawValue)
    }
}
