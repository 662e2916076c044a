/*
 * Converts ColorFields.RelativeRadius to and from a JSON object with numeric x and y keys. The
 * keys are read as Doubles in any order and written back with x first.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object PointAdapter2 : Adapter<ColorFields.RelativeRadius> {
    private val RESPONSE_NAMES = listOf("x", "y")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorFields.RelativeRadius {
        var x: Double? = null
        var y: Double? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> x = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> y = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both coordinates are required. An absent key leaves its local null, and the !! throws.
        return ColorFields.RelativeRadius(
            x = x!!,
            y = y!!,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ColorFields.RelativeRadius) {
        // For x = 0.5 and y = 0.25 this emits "x":0.5,"y":0.25 into an object the caller has
        // already opened.
        writer.name("x");DoubleAdapter.toJson(writer, customScalarAdapters, value.x);writer.name("y");DoubleAdapter.toJson(writer, customScalarAdapters, value.y)    }
}
