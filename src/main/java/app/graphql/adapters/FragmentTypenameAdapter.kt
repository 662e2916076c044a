/*
 * Reads and writes Impressions2 of BookImpressionsQuery as a __typename string plus the fields of
 * a fragment that CursorPageAdapter3 handles inside the same JSON object. Reading takes two
 * passes. The first loop picks out __typename, then the reader is rewound so CursorPageAdapter3
 * can parse the whole object again.
 */
package app.graphql.adapters

import app.books2.CursorPageAdapter3
import app.queries.BookImpressionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object FragmentTypenameAdapter : Adapter<BookImpressionsQuery.Impressions2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: BookImpressionsQuery.Impressions2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before the fragment, because its fields sit beside __typename in the same
    // object rather than under a key of their own.
    CursorPageAdapter3.toJson(writer, customScalarAdapters, value.impressionsWithoutBookFragment)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookImpressionsQuery.Impressions2 {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Let the fragment adapter read the same object
    reader.rewind()
    val impressionsWithoutBookFragment = CursorPageAdapter3.fromJson(reader, customScalarAdapters)

    // __typename!! throws if the object had no __typename key, even when the fragment part parsed.
    return BookImpressionsQuery.Impressions2(
      __typename = __typename!!,
      impressionsWithoutBookFragment = impressionsWithoutBookFragment
    )
  }
}
