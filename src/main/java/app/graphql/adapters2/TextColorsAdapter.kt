/*
 * Reads the overlay's text colors in two passes over one JSON object. The first pass keeps only
 * __typename. After a rewind, the second reads the whole object as a ColorFragment through
 * ValuesAdapter. On write, __typename comes first and then ValuesAdapter.write adds the value list
 * to the same open object, so the result is one flat object rather than a nested one.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads "__typename", then the same object again for the color values of the overlay's text.
 */
object TextColorsAdapter : Adapter<ConfigurationOverlayFragment.TextColors> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigurationOverlayFragment.TextColors {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The __typename loop skipped over the value list, so the reader must go back to the start
        // of the object for ValuesAdapter to find it.
        reader.rewind()
        val colorFragment = ValuesAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws at !! here, after the color values were already read.
        return ConfigurationOverlayFragment.TextColors(
            __typename = typename!!,
            colorFragment = colorFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationOverlayFragment.TextColors) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ValuesAdapter.write(writer, customScalarAdapters, value.colorFragment)
    }
}
