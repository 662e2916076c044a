/*
 * Converts a paged result object between JSON and QuotesFragment: a cursor string, a list of pages
 * and an integer total. Reading collects the fields in a loop and builds the result once it ends,
 * and writing emits the same three fields in a fixed order.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object PagedResultAdapter2 : Adapter<QuotesFragment> {
  /**
   * The position of each name here is the index selectName returns, so the order must match the
   * when branches below.
   */
  private val RESPONSE_NAMES: List<String> = listOf(   "cursor",   "page",   "total", )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      QuotesFragment {
    var cursor: String? = null
    var page: List<QuotesFragment.Page>? = null
    var total: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> page = PageAdapter6.obj(true).list().fromJson(reader, customScalarAdapters)
        2 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws if its field never appeared, so all three fields are required.
    return QuotesFragment(
      cursor = cursor!!,
      page = page!!,
      total = total!!
    )
  }

  /**
   * Writes names and values only, so the caller must already have opened the enclosing object.
   */
  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: QuotesFragment,
  ) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("page")
    PageAdapter6.obj(true).list().toJson(writer, customScalarAdapters, value.page)
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)

  }
}
