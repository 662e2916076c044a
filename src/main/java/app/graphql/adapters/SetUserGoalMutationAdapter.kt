/*
 * Converts the data root of EditGoalMutation through its setUserGoal field. The nested object is
 * delegated to GoalFlagAdapter.
 */
package app.graphql.adapters

import app.queries.EditGoalMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object SetUserGoalMutationAdapter : Adapter<EditGoalMutation.Data> {
  private val RESPONSE_NAMES = listOf("setUserGoal")

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: EditGoalMutation.Data
  ) {
    writer.name("setUserGoal")
    // nullable() writes a null setUserGoal as JSON null, and on read it accepts a JSON null in
    // that position.
    GoalFlagAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.setUserGoal)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditGoalMutation.Data {
    var setUserGoal: EditGoalMutation.SetUserGoal? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> setUserGoal = GoalFlagAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // setUserGoal stays null both when the response sets it to null and when the key is missing.
    // No check here rejects either case.
    return EditGoalMutation.Data(
      setUserGoal = setUserGoal
    )
  }
}
