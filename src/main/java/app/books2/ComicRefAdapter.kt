/*
 * Converts a UserGroupedQuoteFragment.Quote to and from JSON. This adapter reads __typename, then
 * the reader is rewound and BookFragmentAdapter reads the same object again to fill quoteFragment.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ComicRefAdapter : Adapter<UserGroupedQuoteFragment.Quote> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserGroupedQuoteFragment.Quote {
    var typename: kotlin.String? = null

    // Only __typename is selected here, and any other index ends the loop; the remaining fields
    // are left to the fragment adapter, which reads after the rewind.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.rewind()

    val quoteFragment = BookFragmentAdapter.fromJson(reader, customScalarAdapters)

    // The fragment result is stored as returned; only __typename is null-checked here.
    return UserGroupedQuoteFragment.Quote(
      __typename = typename!!,
      quoteFragment = quoteFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserGroupedQuoteFragment.Quote
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    BookFragmentAdapter.toJson(writer, customScalarAdapters, value.quoteFragment)
  }
}
