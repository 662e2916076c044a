/*
 * Reads and writes LoyaltyWidgetQuery.Items1, a JSON object whose only field "page" is an array of
 * objects parsed by TypenameAndInnerAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.queries.LoyaltyWidgetQuery

object PageListAdapter : Adapter<LoyaltyWidgetQuery.Items1> {
    private val RESPONSE_NAMES = listOf("page")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyWidgetQuery.Items1 {
        var page: List<LoyaltyWidgetQuery.Page1>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list() walks the JSON array in order, and obj(true) buffers each element so the
                // element adapter can rewind within it; an empty array gives an empty list.
                0 -> page = TypenameAndInnerAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // page is required: without the key the !! throws, though an empty list passes.
        return LoyaltyWidgetQuery.Items1(
                page = page!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyWidgetQuery.Items1) {
        writer.name("page")
        // Writes one array element per list entry, in list order.
        TypenameAndInnerAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)
    }
}
