/*
 * Parses one page of rating-section items, made of a cursor string and a list of book objects that
 * are read by key in any order. They are written back as cursor and then page. Both keys are
 * required, and conversion of each book is left to BookTypeAdapter.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object PageListAdapter : Adapter<app.books2.RatingSectionFragment.Items> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "cursor",
    "page"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.books2.RatingSectionFragment.Items {
    var cursor: String? = null
    var page: List<RatingSectionFragment.Page>? = null

    // Keys may arrive in either order because selectName matches against both names, and any index
    // other than 0 or 1 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each book object, and list() maps a JSON array to a list.
        1 -> page = BookTypeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If cursor or page never appeared, !! throws rather than building Items with nulls.
    return RatingSectionFragment.Items(
      cursor = cursor!!,
      page = page!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: app.books2.RatingSectionFragment.Items) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("page")
    BookTypeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)
  }
}
