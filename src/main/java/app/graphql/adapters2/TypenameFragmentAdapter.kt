/*
 * Reads a PlaqueShapeSettings.RightTopCorner by taking __typename from the JSON object and then
 * letting CornerSettingsWithHeightFixAdapter read the fragment fields from that same object.
 * Writing mirrors this: __typename comes first, then the fragment adapter's output, with no new
 * object opened between them.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

public object TypenameFragmentAdapter : Adapter<PlaqueShapeSettings.RightTopCorner> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlaqueShapeSettings.RightTopCorner {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // After the rewind just above, this adapter reads the whole object again, including
    // __typename, so fromJson needs a reader that can rewind, such as a buffered one.
    val plaqueCorner = CornerSettingsWithHeightFixAdapter.fromJson(reader, customScalarAdapters)
    return PlaqueShapeSettings.RightTopCorner(
      __typename = __typename!!,
      plaqueCorner = plaqueCorner
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlaqueShapeSettings.RightTopCorner,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No object is opened before this call, so whatever CornerSettingsWithHeightFixAdapter writes
    // ends up in the same object as __typename.
    CornerSettingsWithHeightFixAdapter.toJson(writer, customScalarAdapters,
        value.plaqueCorner)

  }
}
