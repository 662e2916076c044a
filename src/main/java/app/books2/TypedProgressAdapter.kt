/*
 * Reads and writes TextSerialFragment.Book, which holds its __typename plus a BookDetailsAdapter2
 * fragment whose fields sit in the same JSON object. fromJson scans the object for __typename,
 * rewinds, and lets BookDetailsAdapter2 parse it again from the start. That only works with a
 * reader that can rewind, such as the buffered one that obj(true) provides.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypedProgressAdapter: Adapter<TextSerialFragment.Book> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextSerialFragment.Book {
    var __typename_: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields from the same object again
    reader.rewind()
    val bookFragment = BookDetailsAdapter2.fromJson(reader, customScalarAdapters)
    return TextSerialFragment.Book(
      __typename = __typename_!!,
      bookFragment = bookFragment
    )
  }

  /**
   * Nothing here opens an object: __typename and the fragment's fields go into the object the
   * caller has already opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextSerialFragment.Book) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    BookDetailsAdapter2.toJson(writer, customScalarAdapters, value.bookFragment)
  }
}
