/*
 * Converts Impressions1 of BookImpressionsQuery as a __typename string plus CursorPageAdapter3
 * fragment fields that share one JSON object. It follows the same two-pass read as the
 * Impressions2 adapter: it collects __typename first, then rewinds and lets the fragment adapter
 * reread the object.
 */
package app.graphql.adapters

import app.books2.CursorPageAdapter3
import app.queries.BookImpressionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object NodeTypenameAdapter : Adapter<BookImpressionsQuery.Impressions1> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: BookImpressionsQuery.Impressions1
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment is written without a preceding name, so its fields land beside __typename.
    CursorPageAdapter3.toJson(writer, customScalarAdapters, value.impressionsWithoutBookFragment)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookImpressionsQuery.Impressions1 {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Let the fragment adapter read the same object
    reader.rewind()
    // This parse starts again at the beginning of the object because of the rewind above, so it
    // sees __typename too.
    val impressionsWithoutBookFragment = CursorPageAdapter3.fromJson(reader, customScalarAdapters)

    // __typename!! throws if the object had no __typename key, even when the fragment parsed.
    return BookImpressionsQuery.Impressions1(
      __typename = __typename!!,
      impressionsWithoutBookFragment = impressionsWithoutBookFragment
    )
  }
}
