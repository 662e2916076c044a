/*
 * Reads and writes Quotes1 of BookQuotesQuery: a field loop takes __typename, then the reader is
 * rewound and PageCursorAdapter reads the same object again into quotesWithoutBookFragment.
 * Writing mirrors this, with __typename first and PageCursorAdapter adding its fields to the same
 * object.
 */
package app.graphql.adapters

import app.books2.PageCursorAdapter
import app.queries.BookQuotesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameAdapter : Adapter<BookQuotesQuery.Quotes1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BookQuotesQuery.Quotes1 {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, PageCursorAdapter would start after the fields already consumed, so the
    // reader must be able to return to the object's start.
    reader.rewind()
    val quotesWithoutBookFragment = PageCursorAdapter.fromJson(reader, customScalarAdapters)
    return BookQuotesQuery.Quotes1(_typename!!, quotesWithoutBookFragment)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: BookQuotesQuery.Quotes1,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PageCursorAdapter.toJson(writer, customScalarAdapters, value.quotesWithoutBookFragment)
  }

  private val RESPONSE_NAMES = listOf<String>("__typename")
}
