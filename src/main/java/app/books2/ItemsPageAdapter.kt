/*
 * Converts an ImpressionsFragment to and from JSON holding a string cursor and a page array. Each
 * array element is handled by PageWithImpressionAdapter.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ItemsPageAdapter : Adapter<ImpressionsFragment> {
  /**
   * Invokes fromJson, member by member.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ImpressionsFragment {
    var cursor: kotlin.String? = null
    var page: List<ImpressionsFragment.Page>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // list() reads the JSON array element by element, and an empty array yields an empty list.
        // obj(true) buffers each element object before PageWithImpressionAdapter reads it.
        1 -> page = PageWithImpressionAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both cursor and page are required, so a missing one makes !! throw here.
    return ImpressionsFragment(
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
    `value`: ImpressionsFragment
  ) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)

    writer.name("page")
    PageWithImpressionAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)
  }

  private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "cursor",
      "page",
  )
}
