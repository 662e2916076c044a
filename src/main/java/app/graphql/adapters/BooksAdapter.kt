/*
 * Reads and writes the library object of LoyaltyWidgetQuery, whose only field, books, is required
 * and is handed to TotalCountAdapter wrapped by obj().
 */
package app.graphql.adapters

import app.queries.LoyaltyWidgetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object BooksAdapter : Adapter<LoyaltyWidgetQuery.Library> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyWidgetQuery.Library {
    var books: LoyaltyWidgetQuery.Books? = null
    while (true) {
      // The loop ends as soon as selectName returns anything but 0, the index of "books".
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> books = TotalCountAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing books field throws NullPointerException here.
    return LoyaltyWidgetQuery.Library(books!!)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyWidgetQuery.Library,
  ) {
    writer.name("books")
    TotalCountAdapter.obj().toJson(writer, customScalarAdapters, value.books)
  }

  private val RESPONSE_NAMES = listOf<String>("books")
}
