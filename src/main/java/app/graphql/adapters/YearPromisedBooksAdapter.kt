/*
 * Reads and writes the YearGoal of GoalQuery, a pair of integers holding the year and
 * promisedBooksCount.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.queries.GoalQuery.YearGoal

object YearPromisedBooksAdapter : Adapter<YearGoal> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : YearGoal {
        var year: Int? = null
        var promisedBooksCount: Int? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Both fields go through IntAdapter, so each key must hold a JSON number. The loop
                // exits on any selectName result other than 0 or 1.
                0 -> year = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> promisedBooksCount = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Keys can come in either order. For example, {"promisedBooksCount": 12, "year": 7} still
        // yields year 7 and promisedBooksCount 12. If either key is dropped, the !! throws
        // NullPointerException.
        return YearGoal(
            year = year!!,
            promisedBooksCount = promisedBooksCount!!,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: YearGoal) {
        // Output always has year first, then promisedBooksCount.
        writer.name("year")
        IntAdapter.toJson(writer, customScalarAdapters, value.year)
        writer.name("promisedBooksCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.promisedBooksCount)
    }

    private val FIELD_NAMES = listOf("year", "promisedBooksCount")
}
