/*
 * Converts the Items object of SeriesPartsQuery, a list of parts plus an optional cursor, between
 * JSON and Items. Entries in the list may be null. Non-null entries are parsed by TypedItemAdapter
 * through obj(true), which buffers each entry so that TypedItemAdapter can rewind over it.
 */
package app.graphql.adapters

import app.queries.SeriesPartsQuery.Items
import app.queries.SeriesPartsQuery.Page
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object PageInfoAdapter2 : Adapter<Items> {
  private val RESPONSE_NAMES = listOf("page", "cursor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Items {
    var page: List<Page?>? = null
    var cursor: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> page = TypedItemAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        1 -> cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only page is required. {"page": [null], "cursor": null} and {"page": []} both succeed with
    // cursor null, while a body without page throws NullPointerException.
    return Items(
      page = page!!,
      cursor = cursor
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Items) {
    writer.name("page")
    TypedItemAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.page)
    
    writer.name("cursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)
  }
}
