/*
 * Converts the received-achievements part of LoyaltyWidgetQuery between JSON and objects. total is
 * an Int read by IntAdapter, and items is an object read by PageListAdapter wrapped with obj().
 */
package app.graphql.adapters

import app.queries.LoyaltyWidgetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The received achievements of the widget: their total count and one page of items.
 */
object ReceivedAchievementsAdapter : Adapter<LoyaltyWidgetQuery.ReceivedAchievements> {
    private val RESPONSE_NAMES = listOf("total", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyWidgetQuery.ReceivedAchievements {
        var total: Int? = null
        var items: LoyaltyWidgetQuery.Items1? = null
        while (true) {
            // The two keys may come in either order, since each branch stores by index. The loop
            // ends when selectName returns neither 0 nor 1.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> items = PageListAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required, so a body such as {"total": 3} with no items throws at
        // items!!.
        return LoyaltyWidgetQuery.ReceivedAchievements(
            total = total!!,
            items = items!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyWidgetQuery.ReceivedAchievements) {
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("items")
        PageListAdapter.obj().toJson(writer, customScalarAdapters, value.items)
    }
}
