/*
 * Converts the comments count of a QuoteWithoutBookFragment to and from a JSON object holding one
 * integer, "total". The value is read and written through Apollo's IntAdapter.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader

object TotalAdapter : Adapter<QuoteWithoutBookFragment.Comments> {
  /**
   * Invokes fromJson, member by member.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      QuoteWithoutBookFragment.Comments {
    // Unset until "total" is read. If the object lacks that name, the !! below throws, so there is
    // no fallback of 0 and a real count is never confused with a missing one.
    var total: kotlin.Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return QuoteWithoutBookFragment.Comments(
        total = total!!
    )
  }

  /**
   * Writes the fields without surrounding `beginObject()` and `endObject()`.
   */
  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: QuoteWithoutBookFragment.Comments
  ) {
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
  }

  private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "total",
  )
}
