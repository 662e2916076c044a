/*
 * Decodes ColorFragment's OnHexColor in two passes over one JSON object: a first pass keeps only
 * __typename, then after the rewind HexValueAdapter reads the hex colour fields from that same
 * object. toJson writes __typename and the fragment's fields side by side in one object.
 */
package app.graphql.adapters2

import app.graphql.adapters2.ColorFragment.OnHexColor
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenameWithPayloadAdapter : Adapter<OnHexColor> {

  private val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnHexColor {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Read the same object again for the fragment's fields
    reader.rewind()
    // HexValueAdapter runs before the !! below checks __typename, so a missing __typename fails
    // only after the fragment has been parsed.
    val result_hexColorFragment = HexValueAdapter.fromJson(reader, customScalarAdapters)

    return OnHexColor(
      __typename = typename!!,
      hexColorFragment = result_hexColorFragment,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnHexColor) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    HexValueAdapter.toJson(writer, customScalarAdapters, value.hexColorFragment)
  }
}
