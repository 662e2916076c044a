/*
 * Reads and writes a ColorBackground as a JSON object with a single color field that may be null.
 * fromJson leaves color null when the field is absent or null. toJson writes the color key every
 * time, with a null value if it is unset.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ColorAdapter4 : Adapter<ColorBackground> {
  private val RESPONSE_NAMES = listOf(
    "color"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorBackground {
    var color: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Because there is no !! here, an object without color still decodes.
    return ColorBackground(color = color)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ColorBackground) {
    writer.name("color")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
  }
}
