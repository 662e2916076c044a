/*
 * Serializes the variables of the series-parts query: the uuid string and the params object, which
 * is written through PaginationInputAdapter. Only writing is supported, because these are request
 * inputs.
 */
package app.graphql.adapters

import app.graphql.adapter.PaginationInputAdapter
import app.queries.SeriesPartsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ParamsAdapter : Adapter<SeriesPartsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesPartsQuery {
    // Reading is rejected outright, since these values are never expected in a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SeriesPartsQuery,
  ) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("params")
    // obj() lets PaginationInputAdapter write params as a nested object under the name emitted
    // just above.
    PaginationInputAdapter.obj().toJson(writer, customScalarAdapters, value.params)
  }
}
