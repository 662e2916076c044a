/*
 * Maps a TextBookSyncItem to and from a JSON object with "book", "document" and "progress" fields,
 * handing each nested object to its own adapter. book and document are required and progress may
 * be null. The same three names, in the same order, drive both reading and writing.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BookStateAdapter : Adapter<TextBookSyncItem> {
  /**
   * Invokes fromJson, member by member.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TextBookSyncItem {
    var book: TextBookSyncItem.Book? = null
    var document: TextBookSyncItem.Document? = null
    var progress: TextBookSyncItem.Progress? = null
    // selectName gives each name's position in RESPONSE_NAMES, so index 2 means "progress". A
    // repeated name simply overwrites the earlier value, and any other result leaves the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> book = BookAdapter6.obj().fromJson(reader, customScalarAdapters)
        1 -> document = ReadingPositionAdapter.obj().fromJson(reader, customScalarAdapters)
        // obj(true) buffers the progress object, because PageAdapter4 rewinds to read it twice.
        // nullable() turns a JSON null into a null field.
        2 -> progress = PageAdapter4.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TextBookSyncItem(
        book = book!!,
        document = document!!,
        progress = progress
    )
  }

  /**
   * Writes the fields without surrounding `beginObject()` and `endObject()`.
   */
  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TextBookSyncItem
  ) {
    writer.name("book")
    BookAdapter6.obj().toJson(writer, customScalarAdapters, value.book)

    writer.name("document")
    ReadingPositionAdapter.obj().toJson(writer, customScalarAdapters, value.document)

    writer.name("progress")
    PageAdapter4.obj(true).nullable().toJson(writer, customScalarAdapters, value.progress)
  }

  private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "book",
      "document",
      "progress",
  )
}
