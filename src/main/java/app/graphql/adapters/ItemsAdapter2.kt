/*
 * Maps the series object of the series-parts query, whose one required items field is delegated to
 * PageInfoAdapter2. The reader walks the object's names until selectName reports no match, and the
 * writer emits the single items field.
 */
package app.graphql.adapters

import app.queries.SeriesPartsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ItemsAdapter2 : Adapter<SeriesPartsQuery.Series> {
  private val RESPONSE_NAMES = listOf("items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesPartsQuery.Series {
    var items: SeriesPartsQuery.Items? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() is used without buffering, so the nested adapter gets no rewindable reader from
        // this call.
        0 -> items = PageInfoAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing items field throws a NullPointerException here.
    return SeriesPartsQuery.Series(
      items = items!!
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SeriesPartsQuery.Series,
  ) {
    writer.name("items")
    PageInfoAdapter2.obj().toJson(writer, customScalarAdapters, value.items)
  }
}
