/*
 * Reads a HexColor in two passes over one JSON object. The first pass keeps only __typename, and
 * rewind then lets HexValueAdapter read its own fields from the start of that same object. toJson
 * mirrors this by writing __typename and then letting HexValueAdapter.write add its fields to the
 * same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A gradient stop's color: __typename, then the hex color fragment read from the same object.
 */
internal object GradientHexColorAdapter : Adapter<GradientFragment.HexColor> {

  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GradientFragment.HexColor {
    var __typename: String? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // The typename loop has already passed every field of the object, so without rewind
    // HexValueAdapter would find none of them.
    reader.rewind()
    val hexColorFragment = HexValueAdapter.fromJson(reader, customScalarAdapters)
    // If __typename is missing, !! throws NullPointerException.
    return GradientFragment.HexColor(__typename = __typename!!, hexColorFragment = hexColorFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GradientFragment.HexColor) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    HexValueAdapter.write(writer, customScalarAdapters, value.hexColorFragment)
  }
}
