/*
 * Maps ImageStyle to and from a flat JSON object of strings and integers, using Apollo's built-in
 * scalar adapters for each field. fromJson gathers six fields by name into local variables and
 * then builds the style, with imageTag the only required field. toJson writes all six names in a
 * fixed order and emits null for absent optional values.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

public object ImageStyleAdapter : Adapter<ImageStyle> {
  private val RESPONSE_NAMES: List<String> = listOf("color", "metaColor", "verticalAlignment",
      "imageTag", "width", "height")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ImageStyle {
    var color: String? = null
    var metaColor: String? = null
    var verticalAlignment: String? = null
    var imageTag: String? = null
    var width: Int? = null
    var height: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> metaColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> verticalAlignment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // imageTag uses the non-nullable StringAdapter, so a JSON null here is rejected while
        // reading, not at the !! below.
        3 -> imageTag = StringAdapter.fromJson(reader, customScalarAdapters)
        // width and height accept null, so a missing size stays null rather than being defaulted
        // to 0.
        4 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If imageTag never appeared in the object, the !! throws; every other field may stay null.
    return ImageStyle(
      color = color,
      metaColor = metaColor,
      verticalAlignment = verticalAlignment,
      imageTag = imageTag!!,
      width = width,
      height = height
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ImageStyle,
  ) {
    writer.name("color")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
    writer.name("metaColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.metaColor)
    writer.name("verticalAlignment")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.verticalAlignment)
    writer.name("imageTag")
    StringAdapter.toJson(writer, customScalarAdapters, value.imageTag)
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
  }
}
