/*
 * Reads and writes the book object inside SearchSnippetComicBookFragment. It takes __typename
 * first, then rewinds to the start of the same object so TagsAdapter can parse the tags fragment.
 * Its caller, BookWrapperAdapter2, wraps it in obj(true), which gives the rewind a buffered object
 * to go back over.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BookItemAdapter2 : Adapter<SearchSnippetComicBookFragment.Book> {
  private val RESPONSE_NAMES = listOf<String>(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSnippetComicBookFragment.Book {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    val  bookTagsFragment = TagsAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws when the object has no __typename key; the tags fragment is used exactly
    // as TagsAdapter returned it.
    return SearchSnippetComicBookFragment.Book(
      __typename = typename!!,
      bookTagsFragment = bookTagsFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchSnippetComicBookFragment.Book,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The tag fields land in the same object as __typename, so no key is written before them.
    TagsAdapter.toJson(writer, customScalarAdapters, value.bookTagsFragment)
  }
}
