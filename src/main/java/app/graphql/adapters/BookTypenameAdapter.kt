/*
 * Reads and writes the book object of BookRelationsQuery by joining its __typename with fields
 * that RelationsAdapter handles as a fragment. Reading passes over the same JSON object twice:
 * once for __typename, then again from its start through RelationsAdapter. Writing puts both parts
 * side by side in an object the caller opens.
 */
package app.graphql.adapters

import app.books2.RelationsAdapter
import app.queries.BookRelationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object BookTypenameAdapter : Adapter<BookRelationsQuery.Book> {

  private val FIELD_NAMES = listOf<String>("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookRelationsQuery.Book {
    var typename: String? = null
    while (true) {
      val selectResult = reader.selectName(FIELD_NAMES)
      when (selectResult) {
        // Only __typename is taken in this pass, and any other result from selectName ends it.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind returns the reader to the start of the current object, so RelationsAdapter can read
    // keys that the first pass already consumed.
    reader.rewind()
    val relationsFragment = RelationsAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename leaves typename null, and !! throws a NullPointerException.
    return BookRelationsQuery.Book(
      __typename = typename!!,
      relationsFragment = relationsFragment
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: BookRelationsQuery.Book
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    RelationsAdapter.toJson(writer, customScalarAdapters, value.relationsFragment)
  }
}
