/*
 * Maps a books entry of the person query. The entry's own __typename is read here, and the whole
 * object is passed to TextbookItemsFragmentAdapter as a fragment. fromJson scans for __typename,
 * rewinds, and lets the fragment adapter read every field again. toJson writes __typename and then
 * the fragment's fields into the same object.
 */
package app.graphql.adapters

import app.books2.TextbookItemsFragmentAdapter
import app.queries.PersonV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypedFieldAdapter : Adapter<PersonV2Query.BooksEntry> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonV2Query.BooksEntry {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only __typename is picked out in this scan; the other fields are left for the fragment
        // pass after the rewind.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the object again from the start.
    reader.rewind()
    val textbookItems = TextbookItemsFragmentAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes the !! throw a NullPointerException after the fragment has
    // already been read.
    return PersonV2Query.BooksEntry(
      __typename = typename!!,
      textbookItemsFragment = textbookItems
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PersonV2Query.BooksEntry,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment adapter writes its fields without a name, so they join __typename in one
    // object.
    TextbookItemsFragmentAdapter.toJson(writer, customScalarAdapters, value.textbookItemsFragment)
  }
}
