/*
 * Converts a grouped quote between JSON and UserGroupedQuoteFragment, which pairs a nested quote
 * object with an integer total. Both fields are required, and if a key repeats, its last value
 * wins.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object QuoteTotalAdapter : Adapter<UserGroupedQuoteFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("quote", "total")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserGroupedQuoteFragment {
    var quote: UserGroupedQuoteFragment.Quote? = null
    var total: Int? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested quote object before handing it to ComicRefAdapter, so that
        // adapter can rewind over the object's fields.
        0 -> quote =
            ComicRefAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
        1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing quote or total makes the !! throw a NullPointerException.
    return UserGroupedQuoteFragment(
      quote = quote!!,
      total = total!!
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: UserGroupedQuoteFragment
  ) {
    writer.name("quote")
    // Writing uses the same buffered object adapter as reading, so the nested quote comes out as
    // its own JSON object under "quote".
    ComicRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.quote)
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
  }
}
