/*
 * Reads and writes the book object nested in SnippetTextSerialFragment: the __typename string,
 * plus a fragment that FeaturedWorkAdapter parses from the same object after a rewind. Its caller,
 * AudiobookAvailabilityAdapter, wraps it in obj(true), so the rewind has a buffered object to go
 * back over.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AudiobookItemAdapter : Adapter<SnippetTextSerialFragment.Book> {
  private val RESPONSE_NAMES = listOf<String>(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnippetTextSerialFragment.Book {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    val snippetBookFragment = FeaturedWorkAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException when the object has no __typename key.
    return SnippetTextSerialFragment.Book(
      __typename = typename!!,
      snippetBookFragment = snippetBookFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SnippetTextSerialFragment.Book,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written without a key of their own, into the object that already
    // holds __typename.
    FeaturedWorkAdapter.toJson(writer, customScalarAdapters, value.snippetBookFragment)
  }
}
