/*
 * Reads and writes a ComicBookSyncItem from a JSON object with book, document and progress fields,
 * handing each nested object to its own adapter. book and document are required, while progress
 * may be JSON null or absent.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object BookDocumentProgressAdapter : Adapter<ComicBookSyncItem> {
  private val RESPONSE_NAMES: List<String> = listOf("book", "document", "progress")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComicBookSyncItem {
    var book: ComicBookSyncItem.Book? = null
    var document: ComicBookSyncItem.Document? = null
    var progress: ComicBookSyncItem.Progress? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() wraps the nested adapter so that it reads the whole nested object between its
        // braces.
        0 -> book = BookAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> document = UuidPositionAdapter.obj().fromJson(reader, customScalarAdapters)
        2 -> progress = TextBookSnippetAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing book or document throws NullPointerException here, while a missing progress just
    // stays null.
    return ComicBookSyncItem(
        book = book!!,
        document = document!!,
        progress = progress
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: ComicBookSyncItem) {
    writer.name("book")
    BookAdapter.obj().toJson(writer, customScalarAdapters, value.book)
    writer.name("document")
    UuidPositionAdapter.obj().toJson(writer, customScalarAdapters, value.document)
    writer.name("progress")
    // A null progress is written as JSON null rather than skipped, so the key is always present.
    TextBookSnippetAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.progress)
  }
}
