/*
 * Converts a TextDocumentPosition.Cfi by reading __typename, then rewinding so RangeAdapter parses
 * the whole object as the cfi fragment. On output it writes the typename, followed by the
 * fragment's fields.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreatorAdapter : Adapter<TextDocumentPosition.Cfi> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextDocumentPosition.Cfi {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The rewind lets RangeAdapter read from the object's first field, wherever the typename loop
    // stopped.
    reader.rewind()
    val cfiFragment = RangeAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename throws here, after the fragment has already been parsed.
    val typename_ = typename!!
    return TextDocumentPosition.Cfi(typename_, cfiFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TextDocumentPosition.Cfi) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    RangeAdapter.toJson(writer, customScalarAdapters, value.cfiFragment)
  }
}
