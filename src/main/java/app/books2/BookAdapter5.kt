/*
 * Reads and writes SearchSnippetTextSerialFragment.Book in two passes over one JSON object. The
 * first pass picks up __typename; the second hands the whole object to TagsAdapter to build the
 * tags fragment.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BookAdapter5 : Adapter<SearchSnippetTextSerialFragment.Book> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSnippetTextSerialFragment.Book {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Returns the reader to the start of the object so TagsAdapter sees every field again,
    // including any skipped above.
    reader.rewind()
    val bookTagsFragment = TagsAdapter.fromJson(reader, customScalarAdapters)
    // If __typename is missing, the !! below throws a NullPointerException.
    return SearchSnippetTextSerialFragment.Book(
      __typename = typename!!,
      bookTagsFragment = bookTagsFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SearchSnippetTextSerialFragment.Book) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
    TagsAdapter.toJson(writer, customScalarAdapters, `value`.bookTagsFragment)
  }
}
