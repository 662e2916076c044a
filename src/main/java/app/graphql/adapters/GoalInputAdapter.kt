/*
 * Writes the EditGoalMutation variables for the request: year, then goal, both as integers. It
 * never parses them back.
 */
package app.graphql.adapters

import app.queries.EditGoalMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object GoalInputAdapter : Adapter<EditGoalMutation> {
  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: EditGoalMutation
  ) {
    writer.name("year")
    IntAdapter.toJson(writer, customScalarAdapters, value.year)
    writer.name("goal")
    IntAdapter.toJson(writer, customScalarAdapters, value.goal)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditGoalMutation {
    // Variables only travel outward, so reading this type from a response is rejected with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }
}
