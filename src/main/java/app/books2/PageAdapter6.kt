/*
 * Wraps one quote entry of QuotesFragment. The __typename is read first, then the reader rewinds
 * and BookFragmentAdapter parses the same object into the quote fragment.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageAdapter6 : Adapter<QuotesFragment.Page> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuotesFragment.Page {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The rewind lets BookFragmentAdapter start at the object's first field.
    reader.rewind()
    val quoteFragment = BookFragmentAdapter.fromJson(reader, customScalarAdapters)
    val typename_ = typename!!
    return QuotesFragment.Page(typename_, quoteFragment)
  }

  /**
   * Output mirrors input: __typename first, then the fragment's own fields added to the same
   * object without a name key.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuotesFragment.Page) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    BookFragmentAdapter.toJson(writer, customScalarAdapters, value.quoteFragment)
  }
}
