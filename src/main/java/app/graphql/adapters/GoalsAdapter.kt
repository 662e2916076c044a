/*
 * Converts the loyalty object of the goal query to and from JSON. Its only field, goals, is a
 * nested object delegated to GoalYearsAdapter, wrapped by obj() so that the braces are read and
 * written here.
 */
package app.graphql.adapters

import app.queries.GoalQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object GoalsAdapter : Adapter<GoalQuery.Loyalty> {
    private val RESPONSE_NAMES = listOf("goals")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GoalQuery.Loyalty {
        var goals: GoalQuery.Goals? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> goals = GoalYearsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // goals is required: if the response did not contain it, !! throws NullPointerException.
        return GoalQuery.Loyalty(
            goals = goals!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GoalQuery.Loyalty) {
        writer.name("goals")
        GoalYearsAdapter.obj().toJson(writer, customScalarAdapters, value.goals)
    }
}
