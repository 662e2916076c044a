/*
 * Maps a JSON object whose single field is book to BookRelationsQuery.ComicBook, handing the
 * nested object to TypenamedItemAdapter in both directions.
 */
package app.graphql.adapters

import app.queries.BookRelationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object BookWrapperAdapter2 : Adapter<BookRelationsQuery.ComicBook> {

  private val FIELD_NAMES = listOf<String>("book")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookRelationsQuery.ComicBook {
    var book: BookRelationsQuery.Book3? = null
    while (true) {
      val selectResult = reader.selectName(FIELD_NAMES)
      when (selectResult) {
        // obj(true) asks for the buffered object wrapper, which reads the whole nested object into
        // memory first so the inner adapter can go back over it.
        0 -> book = TypenamedItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing book key leaves book null, and !! throws a NullPointerException.
    return BookRelationsQuery.ComicBook(
      book = book!!
    )

  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: BookRelationsQuery.ComicBook
  ) {
    writer.name("book")
    TypenamedItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
  }
}
