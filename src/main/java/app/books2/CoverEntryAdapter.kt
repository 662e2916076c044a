/*
 * Converts the OnComicBook variant of BookItemFragment between JSON and its data class: __typename
 * is read here, then the reader is rewound so ItemAvailabilityAdapter parses the same object into
 * the nested fragment. Writing emits __typename followed by the fragment's fields, with no object
 * boundaries of its own.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object CoverEntryAdapter : Adapter<BookItemFragment.OnComicBook> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookItemFragment.OnComicBook {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }
    // the fragment reads the same object again
    reader.rewind()
    val comicBookFragment = ItemAvailabilityAdapter.fromJson(reader, customScalarAdapters)
    // Arguments are positional, so the parsed fragment fills the second property; a missing
    // __typename makes !! throw.
    return BookItemFragment.OnComicBook(typename!!, comicBookFragment)
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookItemFragment.OnComicBook) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)//__typename
    ItemAvailabilityAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetComicBookFragment)
  }
}
