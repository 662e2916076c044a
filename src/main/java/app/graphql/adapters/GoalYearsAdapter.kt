/*
 * Converts the goals object of the goal query between JSON and GoalQuery.Goals; the object holds a
 * list of available years and a list of year goals. Both fields are read in whatever order they
 * arrive and are required once the loop ends. Writing puts them back in a fixed order and reuses
 * YearPromisedBooksAdapter for each goal entry.
 */
package app.graphql.adapters

import app.queries.GoalQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GoalYearsAdapter : Adapter<GoalQuery.Goals> {
    /**
     * The index in this list is what selectName returns: 0 for availableGoalYears and 1 for
     * yearGoal.
     */
    private val GOAL_KEYS = listOf(
        "availableGoalYears",
        "yearGoal"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GoalQuery.Goals {
        var gYear: List<Int>? = null
        var yGoal: List<GoalQuery.YearGoal?>? = null
        while (true) {
            when (reader.selectName(GOAL_KEYS)) {
                0 -> gYear = IntAdapter.list().fromJson(reader, customScalarAdapters)
                // Read the adapter chain from the outside in: a list whose elements may be JSON
                // null, with each non-null element parsed as an object by
                // YearPromisedBooksAdapter. For example, [null, {...}] yields a two-element list
                // whose first entry is null.
                1 -> yGoal = YearPromisedBooksAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either key is missing, its variable stays null and the !! throws. An empty list still
        // passes.
        return GoalQuery.Goals(
            availableGoalYears = gYear!!,
            yearGoal = yGoal!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GoalQuery.Goals) {
        writer.name("availableGoalYears")
        IntAdapter.list().toJson(writer, customScalarAdapters, value.availableGoalYears)
        writer.name("yearGoal")
        YearPromisedBooksAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.yearGoal)
    }
}
