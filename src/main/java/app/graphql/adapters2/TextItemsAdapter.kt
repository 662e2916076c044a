/*
 * Reads and writes StyledTextFragment2, a required text string paired with a required list of
 * TextItem values. Each list element is converted by TextItemAdapter through obj(true) and list(),
 * so every element is a JSON object read in the buffered form.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

public object TextItemsAdapter : Adapter<StyledTextFragment2> {
  private val RESPONSE_NAMES: List<String> = listOf("text", "items")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StyledTextFragment2 {
    var text: String? = null
    var items: List<TextItem>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> items =
            TextItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both !! checks throw when text or items never appeared, but an empty items array still
    // passes.
    return StyledTextFragment2(
      text = text!!,
      items = items!!
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StyledTextFragment2,
  ) {
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name("items")
    // Writes the items array in list order, using the same wrapping as fromJson.
    TextItemAdapter.obj(true).list().toJson(writer, customScalarAdapters,
        value.items)
  }
}
