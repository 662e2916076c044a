/*
 * Converts between a PlaqueColor and a JSON object with color, opacity and position fields.
 * fromJson loops over the fields in any order and stores each in a local, then builds the value
 * once no listed name matches. toJson writes the three name/value pairs into an object its caller
 * has already opened.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

@Suppress("warnings")
object ColorStopAdapter : Adapter<PlaqueColor> {
  private val RESPONSE_NAMES = listOf("color", "opacity", "position")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueColor {
    var color: String? = null
    var opacity: Int? = null
    var position: Double? = null
    while (true) {

      // Branch numbers are positions in RESPONSE_NAMES, and a field seen twice keeps its last
      // value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> color = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> opacity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> position = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // color and position are required, so !! throws if either was absent, while opacity may stay
    // null.
    return PlaqueColor(color!!, opacity, position!!)
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueColor) {
    writer.name("color")
    StringAdapter.toJson(writer, customScalarAdapters, value.color)
    writer.name("opacity")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.opacity)
    writer.name("position")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.position)
  }
}
