/*
 * Converts the illustrator object between JSON and the Illustrator model, which has two optional
 * fields, each handed to its own nested adapter. fromJson and toJson use the same keys and the
 * same nested adapters, so written output read back gives the same fields.
 */
package app.graphql.adapters

import app.queries.PersonV2Query.Illustrator
import app.queries.PersonV2Query.IllustratorBooksEntry
import app.queries.PersonV2Query.IllustratorComicbooksEntry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BooksAndComicsAdapter: Adapter<Illustrator> {
  /**
   * The position of each key matters, because selectName returns its index and the when branches
   * below depend on it.
   */
  private val RESPONSE_KEYS = listOf("books", "comicbooks")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Illustrator {
    var books: IllustratorBooksEntry? = null
    var comicbooks: IllustratorComicbooksEntry? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // obj(true) gives the nested adapter a buffered copy of the object, and nullable() turns a
        // JSON null into null. A key that never appears also leaves the field null, so there is no
        // failure path here.
        0 -> books = app.graphql.adapters.TypedNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> comicbooks = app.graphql.adapters.TypedLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Illustrator(
      books = books,
      comicbooks = comicbooks,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Illustrator,
  ) {
    writer.name("books")
    app.graphql.adapters.TypedNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.books)
    writer.name("comicbooks")
    app.graphql.adapters.TypedLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.comicbooks)
  }
}
