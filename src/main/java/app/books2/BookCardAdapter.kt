/*
 * Converts a SearchSnippetFragment to and from JSON. The __typename and book fields are read
 * directly, then AudiobookAvailabilityAdapter reads the same object a second time to fill
 * snippetTextSerialFragment.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object BookCardAdapter : Adapter<SearchSnippetFragment> {
  private val RESPONSE_NAMES = listOf("__typename", "book")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchSnippetFragment {
    var typename: kotlin.String? = null
    var book: SearchSnippetFragment.Book? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> book = BookAdapter5.obj(true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Rewinding returns the reader to the start of this object; without it the second adapter
    // would start after the fields already consumed.
    reader.rewind()

    val snippetTextSerialFragment =
        AudiobookAvailabilityAdapter.fromJson(reader, customScalarAdapters)

    return SearchSnippetFragment(
      typename = typename!!,
      book = book!!,
      snippetTextSerialFragment = snippetTextSerialFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchSnippetFragment
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    writer.name("book")
    BookAdapter5.obj(true).toJson(writer, customScalarAdapters, value.book)

    // The fragment's fields are written into the same object after book, with no name of their
    // own.
    AudiobookAvailabilityAdapter.toJson(writer, customScalarAdapters,
        value.snippetTextSerialFragment)
  }
}
