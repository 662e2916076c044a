/*
 * Maps SeriesSectionFragment.Items to and from JSON: a cursor string plus a page array whose
 * elements are handled by ProfileWrapperAdapter, each wrapped as a buffered object adapter inside
 * a list adapter.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ItemsAdapter2 : Adapter<SeriesSectionFragment.Items> {
  private val RESPONSE_NAMES = listOf("cursor", "page")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesSectionFragment.Items {
    var cursor: String? = null
    var page: List<SeriesSectionFragment.Page>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each array element is read as a buffered object by ProfileWrapperAdapter; an empty array
        // yields an empty list, but an absent page key leaves null and the !! below throws.
        1 -> page = ProfileWrapperAdapter.obj(true).list()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SeriesSectionFragment.Items(
      cursor!!,
      page!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters,
      value: SeriesSectionFragment.Items) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("page")
    ProfileWrapperAdapter.obj(true).list().toJson(writer, customScalarAdapters,
        value.page)
  }
}
