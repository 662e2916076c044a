/*
 * Reads a PlaqueRadialGradient.Color in two passes over the same object. First it picks out the
 * required __typename, then it rewinds the reader and hands the whole object to ColorStopAdapter.
 * toJson mirrors this: it writes __typename and then lets ColorStopAdapter write its fields with
 * no name of their own, so they land in the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

internal object TypedBlockAdapter : Adapter<PlaqueRadialGradient.Color> {
    private val FIELD_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueRadialGradient.Color {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        val plaqueColor = ColorStopAdapter.run {
            // By now the selectName loop has read through the object's fields. Without the rewind,
            // ColorStopAdapter would find nothing left to read.
            reader.rewind()
            fromJson(reader, customScalarAdapters)
        }
        return PlaqueRadialGradient.Color(
            __typename = typename!!,
            plaqueColor = plaqueColor
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueRadialGradient.Color,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ColorStopAdapter.toJson(writer, customScalarAdapters, value.plaqueColor)
    }
}
