/*
 * Serializes the variables of LoyaltyWidgetQuery as name and value pairs, and it works in one
 * direction only, since reading throws at once. toJson writes only keys and values, so the caller
 * must open and close the enclosing JSON object.
 */
package app.graphql.adapters

import app.graphql.scalars.TimestampAdapter
import app.queries.LoyaltyWidgetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import json.JsonWriter2

object ReadingStatsAdapter : Adapter<LoyaltyWidgetQuery> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyWidgetQuery {
    // No reading path exists, so any attempt to parse fails immediately with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyWidgetQuery
  ) {
    // The order of these calls sets the order of keys in the output, and each name must be written
    // before its value so the writer has a key for it.
    writer.name("requestTime")
    TimestampAdapter.toJson(writer, customScalarAdapters, value.requestTime)
    writer.name("years")
    // list() writes years as a JSON array, so listOf(1, 2) becomes [1,2].
    IntAdapter.list().toJson(writer, customScalarAdapters, value.years)
    writer.name("currentYear")
    IntAdapter.toJson(writer, customScalarAdapters, value.currentYear)
    writer.name("includeGoal")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeGoal)
    writer.name("includeAchievements")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeAchievements)
    writer.name("maxNotReceivedAchievements")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxNotReceivedAchievements)
    writer.name("maxReceivedAchievements")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxReceivedAchievements)
  }
}
