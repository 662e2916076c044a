/*
 * Converts a current-position object between JSON and FullTextSerialFragment.CurrentPosition.
 * Reading scans for __typename, rewinds, and then always hands the whole object to
 * ReadProgressAdapter for textDocumentPosition, with no type condition. Writing mirrors this:
 * __typename first, then the fragment's fields in the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ItemAdapter : Adapter<FullTextSerialFragment.CurrentPosition> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FullTextSerialFragment.CurrentPosition {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Back to the start of the object so the fragment adapter reads it again
    reader.rewind()
    // The fragment is parsed before __typename is checked, so a missing __typename only fails
    // afterwards, at the !! below, with a NullPointerException.
    val textDocumentPosition = ReadProgressAdapter.fromJson(reader, customScalarAdapters)

    return FullTextSerialFragment.CurrentPosition(
      __typename = __typename!!,
      textDocumentPosition = textDocumentPosition
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: FullTextSerialFragment.CurrentPosition
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so the fragment's fields sit at the same level as
    // __typename.
    ReadProgressAdapter.toJson(writer, customScalarAdapters, value.textDocumentPosition)
  }
}
