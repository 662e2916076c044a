/*
 * Reads and writes the items object of LoyaltyWidgetQuery, whose required page field is a JSON
 * array that list() turns into Page values, one per element, through TypenameAndMediaAdapter
 * wrapped by obj(true).
 */
package app.graphql.adapters

import app.queries.LoyaltyWidgetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object PageListAdapter2 : Adapter<LoyaltyWidgetQuery.Items> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyWidgetQuery.Items {
    var page: List<LoyaltyWidgetQuery.Page>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is "page", and any other result leaves the loop with page still null if it never
        // came.
        0 -> page = TypenameAndMediaAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing page field throws here, while an empty array gives an empty list.
    return LoyaltyWidgetQuery.Items(page!!)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyWidgetQuery.Items,
  ) {
    writer.name("page")
    TypenameAndMediaAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)
  }

  private val RESPONSE_NAMES = listOf<String>("page")
}
