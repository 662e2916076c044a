/*
 * Builds ColorContainer.AttributedText from one flat JSON object that holds __typename and the
 * fields ItemsAdapter2 reads into attributedTextFragment. The object is scanned twice: first for
 * __typename, then in full by ItemsAdapter2 after reader.rewind. toJson mirrors this by writing
 * __typename and then the fragment's fields into the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object TypenameRichTextAdapter2 : Adapter<ColorContainer.AttributedText> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorContainer.AttributedText {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val fragment = ItemsAdapter2.fromJson(reader, customScalarAdapters)
    // A missing __typename makes typename!! throw NullPointerException, even when ItemsAdapter2
    // succeeded.
    return ColorContainer.AttributedText(
     __typename = typename!!,
     attributedTextFragment = fragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: ColorContainer.AttributedText) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ItemsAdapter2.toJson(writer, customScalarAdapters, value.attributedTextFragment)
  }
}
