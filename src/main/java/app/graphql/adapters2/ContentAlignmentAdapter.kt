/*
 * Reads and writes the pair of horizontal and vertical alignment enums that make up
 * ContentAlignmentData.ContentAlignment, handing each value to the matching enum adapter. Both
 * fields are required, and fromJson builds the result only after the name loop ends.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.HorizontalAlignment
import com.yandex.plus.core.graphql.type.VerticalAlignment
import graphql.adapters.HorizontalAlignmentAdapter
import graphql.adapters.VerticalAlignmentAdapter
import json.JsonWriter2

public object ContentAlignmentAdapter : Adapter<ContentAlignmentData.ContentAlignment> {
  /**
   * Index 0 is the horizontal field and 1 the vertical one, matching the when branches below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("horizontalContentAlignment",
      "verticalContentAlignment")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContentAlignmentData.ContentAlignment {
    var horizontalContentAlignment: HorizontalAlignment? = null
    var verticalContentAlignment: VerticalAlignment? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> horizontalContentAlignment =
            HorizontalAlignmentAdapter.fromJson(reader, customScalarAdapters)
        1 -> verticalContentAlignment =
            VerticalAlignmentAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both !! checks throw if the JSON object lacked either alignment, so a value missing one axis
    // is never built.
    return ContentAlignmentData.ContentAlignment(
      horizontalContentAlignment = horizontalContentAlignment!!,
      verticalContentAlignment = verticalContentAlignment!!
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentAlignmentData.ContentAlignment,
  ) {
    // Only name/value pairs are written here, so the enclosing object must already be open on the
    // writer.
    writer.name("horizontalContentAlignment")
    HorizontalAlignmentAdapter.toJson(writer, customScalarAdapters,
        value.horizontalContentAlignment
    )
    writer.name("verticalContentAlignment")
    VerticalAlignmentAdapter.toJson(writer, customScalarAdapters,
        value.verticalContentAlignment)
  }
}
