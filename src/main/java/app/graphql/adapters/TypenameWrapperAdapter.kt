/*
 * Reads and writes TextBook of TextBookQuery in two passes over one object: a field loop that
 * takes only __typename, then, after rewind(), BookDetailsAdapter3 reading the whole object into
 * fullTextBookFragment.
 */
package app.graphql.adapters

import app.books2.BookDetailsAdapter3
import app.queries.TextBookQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameWrapperAdapter : Adapter<TextBookQuery.TextBook> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TextBookQuery.TextBook {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop above can stop partway through the object, and rewinding is what gives
    // BookDetailsAdapter3 every field.
    reader.rewind()
    val fullTextBookFragment = BookDetailsAdapter3.fromJson(reader, customScalarAdapters)
    return TextBookQuery.TextBook(_typename!!, fullTextBookFragment)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: TextBookQuery.TextBook,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so the fields from BookDetailsAdapter3 land in the same
    // object as __typename.
    BookDetailsAdapter3.toJson(writer, customScalarAdapters, value.fullTextBookFragment)
  }

  private val RESPONSE_NAMES = listOf<String>("__typename")
}
