/*
 * Maps a text serial search snippet between JSON and SearchSnippetTextSerialFragment. The loop
 * reads __typename and the book, whose object BookAdapter5 reads through obj(true) buffering. A
 * rewind then lets AudiobookAvailabilityAdapter read the snippet fields from the start of the same
 * object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * searchSnippetTextSerialFragment: __typename and the book's tags, then the snippet fragment read
 * again from the same object.
 */
object SearchSnippetTextSerialAdapter : Adapter<SearchSnippetTextSerialFragment> {
  private val RESPONSE_NAMES = listOf("__typename", "book")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSnippetTextSerialFragment {
    var typename: String? = null
    var book: SearchSnippetTextSerialFragment.Book? = null
    // Stops when selectName matches neither name; a repeated key overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> book = BookAdapter5.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val snippetTextSerialFragment = AudiobookAvailabilityAdapter.fromJson(reader, customScalarAdapters)
    // Either !! throws NullPointerException when __typename or book was missing.
    return SearchSnippetTextSerialFragment(
      __typename = typename!!,
      book = book!!,
      snippetTextSerialFragment = snippetTextSerialFragment,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchSnippetTextSerialFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("book")
    BookAdapter5.obj(true).toJson(writer, customScalarAdapters, value.book)
    // The snippet fragment's fields go into the same object with no key, matching how fromJson
    // reads them after the rewind.
    AudiobookAvailabilityAdapter.toJson(writer, customScalarAdapters, value.snippetTextSerialFragment)
  }
}
