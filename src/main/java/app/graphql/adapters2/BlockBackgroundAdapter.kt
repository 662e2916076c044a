/*
 * Reads and writes the overlay background, whose only field, color, may be null or absent.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The overlay background: its single "color" field is optional.
 */
object BlockBackgroundAdapter : Adapter<ConfigurationOverlayFragment.Background> {
    private val RESPONSE_NAMES = listOf("color")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigurationOverlayFragment.Background {
        var color: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts a JSON null, and an absent key leaves color null,
                // so both cases end as null.
                0 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is required here, so building the result never throws for a missing key.
        return ConfigurationOverlayFragment.Background(color = color)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationOverlayFragment.Background) {
        writer.name("color")
        // A null color is written as JSON null, so the color key is written every time.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
    }
}
