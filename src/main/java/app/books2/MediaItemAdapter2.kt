/*
 * Decodes one page entry of a FinishedBooksFragment whose concrete type varies, reading __typename
 * first. Each of four type conditions, TextBook, TextSerial, AudioBook and ComicBook, is then
 * tested against it. Every match rewinds the reader and parses the whole object with its own
 * progress adapter, so the reader must allow rewind, since the object is read once per match.
 * Writing emits __typename followed by the fields of every non-null branch in the same object.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader

object MediaItemAdapter2: Adapter<FinishedBooksFragment.Page> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinishedBooksFragment.Page {
    var typename_: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only __typename is taken in this pass; the other fields wait for the rewinds below.
        0 -> typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename leaves every branch undecidable, so IllegalStateException is thrown.
    if (typename_ == null) {
      throw IllegalStateException("__typename was not found")
    }
    // Each matching type condition reads its fields again from the start of the object.
    return FinishedBooksFragment.Page(
        typename_,
        onTextBook = if (possibleTypes("TextBook").evaluate(customScalarAdapters.adapterContext.variables(), typename_, customScalarAdapters.adapterContext, null)) {
          reader.rewind()
          ProgressAdapter3.fromJson(reader, customScalarAdapters)
        } else null,
        onTextSerial = if (possibleTypes("TextSerial").evaluate(customScalarAdapters.adapterContext.variables(), typename_, customScalarAdapters.adapterContext, null)) {
          reader.rewind()
          ProgressQuoteAdapter.fromJson(reader, customScalarAdapters)
        } else null,
        onAudioBook = if (possibleTypes("AudioBook").evaluate(customScalarAdapters.adapterContext.variables(), typename_, customScalarAdapters.adapterContext, null)) {
          reader.rewind()
          ProgressItemAdapter2.fromJson(reader, customScalarAdapters)
        } else null,
        onComicBook = if (possibleTypes("ComicBook").evaluate(customScalarAdapters.adapterContext.variables(), typename_, customScalarAdapters.adapterContext, null)) {
          reader.rewind()
          ProgressItemAdapter3.fromJson(reader, customScalarAdapters)
        } else null
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FinishedBooksFragment.Page) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Absent branches add nothing, so for an AudioBook entry only its fields follow __typename.
    if (value.onTextBook != null) {
      ProgressAdapter3.toJson(writer, customScalarAdapters, value.onTextBook)
    }
    if (value.onTextSerial != null) {
      ProgressQuoteAdapter.toJson(writer, customScalarAdapters, value.onTextSerial)
    }
    if (value.onAudioBook != null) {
      ProgressItemAdapter2.toJson(writer, customScalarAdapters, value.onAudioBook)
    }
    if (value.onComicBook != null) {
      ProgressItemAdapter3.toJson(writer, customScalarAdapters, value.onComicBook)
    }
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
