/*
 * Reads one PlaqueLinearGradient.Color by scanning its JSON object for __typename, rewinding, and
 * letting ColorStopAdapter parse the stop's own fields from the same object. toJson writes
 * __typename, and ColorStopAdapter then writes its fields into that object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * One color stop of a linear gradient: __typename, then the same object as the plaque color.
 */
object NodeWrapperAdapter : Adapter<PlaqueLinearGradient.Color> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueLinearGradient.Color {
        var typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // The typename loop has moved past every field of the object, so rewind returns to its
        // start for ColorStopAdapter.
        reader.rewind()
        val plaqueColor = ColorStopAdapter.fromJson(reader, customScalarAdapters)
        // If the object has no __typename, !! throws NullPointerException.
        return PlaqueLinearGradient.Color(__typename = typename!!, plaqueColor = plaqueColor)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueLinearGradient.Color) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ColorStopAdapter.toJson(writer, customScalarAdapters, value.plaqueColor)
    }
}
