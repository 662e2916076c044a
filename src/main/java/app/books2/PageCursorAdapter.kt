/*
 * Parses one page of QuotesWithoutBookFragment results: a cursor string, a list of page entries
 * and a total count, all of them required. Each list element goes through TypedNodeAdapter inside
 * a buffered obj(true) wrapper, and toJson writes the three fields back in list order.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object PageCursorAdapter: Adapter<QuotesWithoutBookFragment> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "cursor",
    "page",
    "total"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuotesWithoutBookFragment {
    var cursor: String? = null
    var page: List<QuotesWithoutBookFragment.Page>? = null
    var total: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // list() applies the element adapter to every array entry, and obj(true) buffers each
        // element so that TypedNodeAdapter can rewind within it.
        1 -> page = TypedNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        2 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An empty page array gives an empty list, which passes the !!, and only a missing key throws.
    return QuotesWithoutBookFragment(
      cursor = cursor!!,
      page = page!!,
      total = total!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuotesWithoutBookFragment) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("page")
    TypedNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
  }
}
