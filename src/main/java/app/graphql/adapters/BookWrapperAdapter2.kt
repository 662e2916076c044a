package app.graphql.adapters

import app.queries.BookRelationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

/**
 * Reads and writes the comic book data holding one required book object.
 */
object BookWrapperAdapter2 : Adapter<BookRelationsQuery.ComicBookData> {

  private val FIELD_NAMES = listOf<String>("book")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookRelationsQuery.ComicBookData {
    var book: BookRelationsQuery.ComicBookBook? = null
    while (true) {
      val selectResult = reader.selectName(FIELD_NAMES)
      when (selectResult) {
        // obj(true) is passed the same argument on read and write, so both sides stay matched.
        0 -> book = TypenamedItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing book throws NullPointerException; null is never stored.
    return BookRelationsQuery.ComicBookData(
      book = book!!
    )

  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: BookRelationsQuery.ComicBookData
  ) {
    writer.name("book")
    TypenamedItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
  }
}
