/*
 * Reads ComicBookSyncItem.Document from a JSON object's uuid and currentPosition fields in any
 * order and writes them back in that fixed order. BookWrapperAdapter decodes currentPosition as a
 * nested object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

/**
 * Maps ComicBookSyncItem.Document. uuid is required and currentPosition may be null.
 */
object UuidPositionAdapter : Adapter<ComicBookSyncItem.Document> {
  private val keys = listOf("uuid", "currentPosition")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComicBookSyncItem.Document {
    var uuid: String? = null
    var currentPosition: ComicBookSyncItem.CurrentPosition? = null
    while (true) {
      when (reader.selectName(keys)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() turns a JSON null into null, and obj(true) reads the nested object through a
        // buffered reader that supports rewind.
        1 -> currentPosition = BookWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If currentPosition never appears, it stays null rather than failing, while a missing uuid
    // throws.
    return ComicBookSyncItem.Document(
        uuid = uuid!!,
        currentPosition = currentPosition
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ComicBookSyncItem.Document) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ComicBookSyncItem.Document) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

    writer.name("currentPosition")
    // A null position is written as an explicit JSON null instead of leaving the key out.
    BookWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPosition)
  }
}
