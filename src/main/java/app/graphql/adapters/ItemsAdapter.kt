/*
 * Maps an object holding a single "items" field to and from
 * LoyaltyWidgetQuery.NotReceivedAchievements. The nested object is handed to PageListAdapter2,
 * wrapped by obj() so that the wrapper supplies the surrounding braces on both read and write.
 */
package app.graphql.adapters

import app.queries.LoyaltyWidgetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ItemsAdapter : Adapter<LoyaltyWidgetQuery.NotReceivedAchievements> {
    private val RESPONSE_NAMES = listOf("items")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoyaltyWidgetQuery.NotReceivedAchievements {
        // Stays null until the "items" key is met; if the key repeats, the later value replaces
        // the earlier one.
        var items: LoyaltyWidgetQuery.Items? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> items = PageListAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The field is required, so a response with no "items" key fails here with a
        // NullPointerException instead of yielding a partial object.
        return LoyaltyWidgetQuery.NotReceivedAchievements(items!!)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyWidgetQuery.NotReceivedAchievements,
    ) {
        writer.name("items")
        PageListAdapter2.obj().toJson(writer, customScalarAdapters, value.items)
    }
}
