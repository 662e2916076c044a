/*
 * Maps the book object of SearchSnippetTextBookFragment to and from JSON, keeping __typename in
 * this adapter and leaving the other fields of the same object to TagsAdapter. Reading takes two
 * passes over one object: a scan for __typename, a rewind, then the fragment adapter's own pass.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object BookTagsAdapter : Adapter<SearchSnippetTextBookFragment.Book> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSnippetTextBookFragment.Book {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }
    // the fragment reads the same object again
    reader.rewind()
    val bookTagsFragment = TagsAdapter.fromJson(reader, customScalarAdapters)
    // The !! throws a NullPointerException when the object had no __typename.
    return SearchSnippetTextBookFragment.Book(typename!!, bookTagsFragment)
  }

  /**
   * Writes names and values only, with no object start or end, so an object must already be open.
   */
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SearchSnippetTextBookFragment.Book) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)//__typename
    TagsAdapter.toJson(writer, customScalarAdapters, value.bookTagsFragment)
  }
}
