/*
 * Converts a text background object with one optional color string to and from
 * ColorContainer.TextBackground.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ColorAdapter7 : Adapter<ColorContainer.TextBackground> {

    private val responseNames = listOf(
        "color",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ColorContainer.TextBackground {
        var color: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // NullableStringAdapter accepts JSON null. If the key is absent, color simply
                // stays null, so nothing in this adapter throws on missing input.
                0 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ColorContainer.TextBackground(
            color = color,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ColorContainer.TextBackground,
    ) {
        writer.name("color")
        // A null color is written as an explicit JSON null rather than left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
    }
}
