/*
 * Builds an IllustratorBooksEntry of PersonV2Query from __typename and the fields read by
 * TextbookItemsFragmentAdapter, with the same two-pass layout that TypedEdgeAdapter uses for
 * TranslatorBooksEntry.
 */
package app.graphql.adapters

import app.books2.TextbookItemsFragmentAdapter
import app.queries.PersonV2Query.IllustratorBooksEntry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object TypedNodeAdapter : Adapter<IllustratorBooksEntry> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IllustratorBooksEntry {
    var typename: String? = null

    // read only the typename, then rewind so the fragment adapter reads the same object.
    while (true) {
      // Because selectName skips keys that are not listed, this first pass reads to the end of the
      // object and finds __typename wherever it sits.
      if (reader.selectName(RESPONSE_NAMES) != 0) break
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Going back to the start of the object lets the fragment adapter see every key again,
    // including keys that came before __typename. This needs a reader that supports rewind.
    reader.rewind()
    val textbookItems = TextbookItemsFragmentAdapter.fromJson(reader, customScalarAdapters)

    return IllustratorBooksEntry(
      __typename = typename!!,
      textbookItemsFragment = textbookItems
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: IllustratorBooksEntry) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment fields follow __typename inside the same object.
    TextbookItemsFragmentAdapter.toJson(writer, customScalarAdapters, value.textbookItemsFragment)
  }
}
