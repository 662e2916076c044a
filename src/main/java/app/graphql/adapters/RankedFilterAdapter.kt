/*
 * Reads and writes one ranked filter of a SearchQuery page, with TypeAdapter converting its
 * filterType value in both directions.
 */
package app.graphql.adapters

import app.graphql.adapter.TypeAdapter
import app.queries.SearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.Type
import json.JsonWriter2

/**
 * One ranked filter of a search page; filterType is required.
 */
object RankedFilterAdapter : Adapter<SearchQuery.RankedFilter> {
  private val RESPONSE_NAMES = listOf("filterType")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.RankedFilter {
    var filterType: Type? = null
    // selectName returns 0 only for filterType, and any other result leaves the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> filterType = TypeAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A filter object lacking filterType makes the !! throw a NullPointerException.
    return SearchQuery.RankedFilter(filterType = filterType!!)
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.RankedFilter) {
    writer.name("filterType")
    TypeAdapter.toJson(writer, customScalarAdapters, value.filterType)
  }
}
