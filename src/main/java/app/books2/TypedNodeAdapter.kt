/*
 * Decodes a QuotesWithoutBookFragment.Page by reading its __typename and then handing the same
 * JSON object to QuoteAdapter for the fragment fields. Writing emits __typename followed by
 * whatever QuoteAdapter writes, all inside one object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypedNodeAdapter: Adapter<QuotesWithoutBookFragment.Page> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  /**
   * Needs a reader that can rewind, and PageCursorAdapter supplies one by wrapping this adapter in
   * obj(true).
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuotesWithoutBookFragment.Page {
    var __typename_: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields from the same object again
    reader.rewind()
    val quoteWithoutBookFragment = QuoteAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required, so an object without it throws at the !! even after QuoteAdapter has
    // finished parsing.
    return QuotesWithoutBookFragment.Page(
      __typename = __typename_!!,
      quoteWithoutBookFragment = quoteWithoutBookFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuotesWithoutBookFragment.Page) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    QuoteAdapter.toJson(writer, customScalarAdapters, value.quoteWithoutBookFragment)
  }
}
