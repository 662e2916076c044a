/*
 * Parses a SearchSnippetComicBookFragment in two passes over one object. The first pass reads
 * __typename and the nested book, through BookItemAdapter2. After a rewind, the second pass reads
 * the comic-book snippet fragment through BookAvailabilityAdapter. toJson follows the same order
 * and merges the fragment's fields into the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object BookWrapperAdapter2 : Adapter<SearchSnippetComicBookFragment> {
  private val RESPONSE_NAMES = listOf<String>(
    "__typename",
    "book",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSnippetComicBookFragment {
    var typename: String? = null
    var book: SearchSnippetComicBookFragment.Book? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the book object, which BookItemAdapter2 needs because it rewinds
        // within it.
        1 -> book = BookItemAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    val snippetComicBookFragment = BookAvailabilityAdapter.fromJson(reader, customScalarAdapters)
    // Both __typename and book are required: if either key never appeared, its !! throws
    // NullPointerException.
    return SearchSnippetComicBookFragment(
      __typename = typename!!, book = book!!,
      snippetComicBookFragment = snippetComicBookFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchSnippetComicBookFragment,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("book")
    BookItemAdapter2.obj(true).toJson(writer, customScalarAdapters,
        value.book)
    // No writer.name precedes this call, so the fragment's fields join the object written above.
    BookAvailabilityAdapter.toJson(writer, customScalarAdapters, value.snippetComicBookFragment)
  }
}
