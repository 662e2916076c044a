/*
 * Converts the top-level data of SearchQuery, whose single search field may be null, and
 * PageQueryAdapter handles the nested object in both directions.
 */
package app.graphql.adapters

import app.queries.SearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object SearchAdapter : Adapter<SearchQuery.Data> {

  private val FIELD_NAMES = listOf<String>("search")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Data {
    var search: SearchQuery.Search? = null
    // Each round reads one key, and search is index 0; any other result leaves the loop.
    while (true) {
      val selectResult = reader.selectName(FIELD_NAMES)
      when (selectResult) {
        // PageQueryAdapter parses the object; nullable keeps a null search as null.
        0 -> search = PageQueryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, so a missing or null search gives Data(search = null) instead of an
    // exception.
    return SearchQuery.Data(
      search = search
    )

  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Data) {
    writer.name("search")
    // Writing mirrors reading, so a null search is written as JSON null under the search key.
    PageQueryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.search)
  }
}
