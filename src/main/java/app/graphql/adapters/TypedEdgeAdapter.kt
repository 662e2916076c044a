/*
 * Builds a TranslatorBooksEntry of PersonV2Query from its __typename and from the fields read by
 * TextbookItemsFragmentAdapter. fromJson makes two passes over one JSON object: the first collects
 * __typename, and the second, after the rewind, lets the fragment adapter read that object from
 * its start.
 */
package app.graphql.adapters

import app.books2.TextbookItemsFragmentAdapter
import app.queries.PersonV2Query.TranslatorBooksEntry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object TypedEdgeAdapter : Adapter<TranslatorBooksEntry> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TranslatorBooksEntry {
    var typename: String? = null

    // read only the typename, then rewind so the fragment adapter reads the same object.
    while (true) {
      // selectName skips keys that are not in the list. Once __typename is read, the next call
      // therefore runs to the end of the object and the loop stops.
      if (reader.selectName(RESPONSE_NAMES) != 0) break
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Rewinding needs a reader that can return to the start of the object, so this adapter must be
    // given a buffered reader.
    reader.rewind()
    val textbookItems = TextbookItemsFragmentAdapter.fromJson(reader, customScalarAdapters)

    return TranslatorBooksEntry(
      __typename = typename!!,
      textbookItemsFragment = textbookItems
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TranslatorBooksEntry) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields go into the same JSON object right after __typename.
    TextbookItemsFragmentAdapter.toJson(writer, customScalarAdapters, value.textbookItemsFragment)
  }
}
