/*
 * Converts the items part of a ShelvesSectionFragment to and from JSON with a cursor string and a
 * page array. Each array element goes through BookWithTypenameAdapter, buffered by obj(true), and
 * becomes a ShelvesSectionFragment.Page. The list keeps the array's order.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ShelvesItemsAdapter : Adapter<ShelvesSectionFragment.Items> {
  /**
   * Invokes fromJson, member by member.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShelvesSectionFragment.Items {
    var cursor: kotlin.String? = null
    var page: List<ShelvesSectionFragment.Page>? = null
    // selectName maps "cursor" to 0 and "page" to 1 by their position in RESPONSE_NAMES. The loop
    // exits when it returns any other value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> page = BookWithTypenameAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Neither field may be missing; !! throws if one never appeared.
    return ShelvesSectionFragment.Items(
        cursor = cursor!!,
        page = page!!
    )
  }

  /**
   * Writes the fields without surrounding `beginObject()` and `endObject()`.
   */
  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShelvesSectionFragment.Items
  ) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)

    writer.name("page")
    BookWithTypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)
  }

  private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "cursor",
      "page",
  )
}
