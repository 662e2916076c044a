/*
 * Maps DarkConfigurationOverlay.Background2 to and from JSON through a single optional color
 * string, and both methods deal only with the field inside the object, not its braces.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object ColorAdapter2: Adapter<DarkConfigurationOverlay.Background2> {
    private val RESPONSE_NAMES: List<String> = listOf("color")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DarkConfigurationOverlay.Background2 {
        var color: String? = null
        // Reads fields until selectName returns something other than 0; a missing color stays
        // null, so {} becomes Background2(color = null) instead of failing.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return DarkConfigurationOverlay.Background2(
            color = color
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: DarkConfigurationOverlay.Background2) {
        writer.name("color")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
    }
}
