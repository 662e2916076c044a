/*
 * Maps the statistics object of LoyaltyWidgetQuery: three required integers daysPerMonth, streak
 * and todayTime, each read and written with IntAdapter. fromJson accepts the fields in any order,
 * and toJson writes them in the order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.queries.LoyaltyWidgetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object StreakStatsAdapter : Adapter<LoyaltyWidgetQuery.Statistics> {
    /**
     * The list position drives the when below: 0 is daysPerMonth, 1 is streak and 2 is todayTime.
     */
    private val RESPONSE_NAMES = listOf("daysPerMonth", "streak", "todayTime")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyWidgetQuery.Statistics {
        var daysPerMonth: Int? = null
        var streak: Int? = null
        var todayTime: Int? = null

        loop@ while (true) {
            // This holds the index for any of the three fields, not a typename.
            val __typenameResponse = reader.selectName(RESPONSE_NAMES)
            when (__typenameResponse) {
                // A field that appears twice keeps the value read last.
                0 -> daysPerMonth = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> streak = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> todayTime = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // All three use !!, so a response holding only daysPerMonth and streak throws
        // NullPointerException on todayTime.
        return LoyaltyWidgetQuery.Statistics(
                daysPerMonth = daysPerMonth!!,
                streak = streak!!,
                todayTime = todayTime!!
        )
    }

    /**
     * Writes bare name and value pairs, so the enclosing object must already be open on the
     * writer.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LoyaltyWidgetQuery.Statistics) {
        writer.name("daysPerMonth")
        IntAdapter.toJson(writer, customScalarAdapters, value.daysPerMonth)
        writer.name("streak")
        IntAdapter.toJson(writer, customScalarAdapters, value.streak)
        writer.name("todayTime")
        IntAdapter.toJson(writer, customScalarAdapters, value.todayTime)
    }
}
