/*
 * Converts a popup background object to and from Background2, carrying one optional "color" string
 * each way. Neither method opens or closes the JSON object itself, so a caller has to supply the
 * surrounding braces, the way obj() wrappers do in the sibling adapters.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.graphql.adapters2.PopupConfigurationFragment.Background as Background2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter

internal object ColorAdapter8 : Adapter<Background2> {
    private val FIELD_NAMES = listOf(
        "color"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Background2 {
        var color: String? = null
        loop@ while (true) {
            // Index 0 matches "color", and any other result ends the loop. A missing or null color
            // therefore leaves the value null instead of failing.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Background2(
            color = color
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: Background2,
    ) {
        writer.name("color")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
    }
}
