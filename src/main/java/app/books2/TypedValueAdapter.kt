package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes a ComicBookFragment.Book: its __typename plus the fields of BookDetailsAdapter2's
 * fragment, which live in the same JSON object.
 */
internal object TypedValueAdapter: Adapter<ComicBookFragment.Book> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComicBookFragment.Book {
    var __typename_: String? = null
    while (true) {
      // Only __typename is matched here; the loop stops at the first name not in RESPONSE_NAMES.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields from the same object again
    reader.rewind()
    // Must follow rewind(), or the fragment adapter would start after the fields already consumed.
    val bookFragment = BookDetailsAdapter2.fromJson(reader, customScalarAdapters)
    // A response without __typename throws a NullPointerException here.
    return ComicBookFragment.Book(
      __typename = __typename_!!,
      bookFragment = bookFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ComicBookFragment.Book) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written first: the fragment's fields go straight into the same object as
    // __typename.
    BookDetailsAdapter2.toJson(writer, customScalarAdapters, value.bookFragment)
  }
}
