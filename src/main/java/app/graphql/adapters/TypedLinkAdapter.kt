/*
 * Maps an illustrator comic-books entry of the person query. The __typename field is read here,
 * and the full object is passed to CursorPageAdapter as a fragment. fromJson first scans only for
 * __typename, rewinds, and lets the fragment adapter read the whole object. toJson writes
 * __typename and then lets the fragment adapter add its fields to the same object.
 */
package app.graphql.adapters

import app.books2.CursorPageAdapter
import app.queries.PersonV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypedLinkAdapter : Adapter<PersonV2Query.IllustratorComicbooksEntry> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PersonV2Query.IllustratorComicbooksEntry {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The scan ends at the first result other than index 0, leaving the remaining fields to
        // the fragment read.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the object again from the start.
    reader.rewind()
    // This read only works on a reader that can rewind; the fragment starts from the object's
    // first field.
    val comicbookItems = CursorPageAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required; if it was absent, the !! throws a NullPointerException.
    return PersonV2Query.IllustratorComicbooksEntry(
      __typename = typename!!,
      comicbookItemsFragment = comicbookItems
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PersonV2Query.IllustratorComicbooksEntry,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields follow __typename inside the object that is already open, with no
    // extra name or nesting.
    CursorPageAdapter.toJson(writer, customScalarAdapters, value.comicbookItemsFragment)
  }
}
