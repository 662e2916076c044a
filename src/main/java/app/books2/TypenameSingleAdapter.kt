/*
 * Reads and writes TextSerialSyncItem.CurrentPosition as __typename plus the ReadProgressAdapter
 * fields in one JSON object. UuidPositionNestedAdapter wraps this adapter with obj(true), which
 * gives fromJson the buffered reader that its rewind relies on.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameSingleAdapter : Adapter<TextSerialSyncItem.CurrentPosition> {
  private val typenameKeys = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextSerialSyncItem.CurrentPosition {
    var typename: String? = null
    while (true) {
      when (reader.selectName(typenameKeys)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Returns to the start of the object so that ReadProgressAdapter sees all of its fields.
    reader.rewind()
    val textDocumentPosition = ReadProgressAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename throws through typename!!.
    return TextSerialSyncItem.CurrentPosition(
        __typename = typename!!,
        textDocumentPosition = textDocumentPosition
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TextSerialSyncItem.CurrentPosition) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TextSerialSyncItem.CurrentPosition) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The position fields follow __typename directly, without a name, in the object the caller
    // opened.
    ReadProgressAdapter.toJson(writer, customScalarAdapters, value.textDocumentPosition)
  }
}
