/*
 * Converts the SetUserGoal payload of EditGoalMutation to and from JSON as an object that holds
 * one Boolean field, value.
 */
package app.graphql.adapters

import app.queries.EditGoalMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object GoalFlagAdapter : Adapter<EditGoalMutation.SetUserGoal> {
  private val RESPONSE_NAMES = listOf("value")

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: EditGoalMutation.SetUserGoal
  ) {
    writer.name("value")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditGoalMutation.SetUserGoal {
    var value: Boolean? = null

    // Only index 0, the value key, is stored. Any other selectName result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // value!! throws when the object lacked a value key, so every SetUserGoal built here carries a
    // Boolean.
    return EditGoalMutation.SetUserGoal(
      value = value!!
    )
  }
}
