/*
 * Converts a yearly goal object to LoyaltyWidgetQuery.YearGoal and back; the object holds a year
 * and a count of promised books, and both are required integers.
 */
package app.graphql.adapters

import app.queries.LoyaltyWidgetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object YearlyTotalsAdapter : Adapter<LoyaltyWidgetQuery.YearGoal> {

  private val FIELD_NAMES = listOf<String>("year", "promisedBooksCount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyWidgetQuery.YearGoal {
    var year: Int? = null
    var promisedBooksCount: Int? = null
    // Each pass takes one key, with index 0 filling year and index 1 filling promisedBooksCount,
    // so {"promisedBooksCount": 12, "year": 1} reads the same as the reverse order.
    while (true) {
      val selectResult = reader.selectName(FIELD_NAMES)
      when (selectResult) {
        0 -> year = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> promisedBooksCount = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either key is absent, its variable stays null and !! throws a NullPointerException.
    return LoyaltyWidgetQuery.YearGoal(
      year = year!!,
      promisedBooksCount = promisedBooksCount!!
    )

  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyWidgetQuery.YearGoal
  ) {
    // Writing emits year and then promisedBooksCount as plain integers into the object the caller
    // opens.
    writer.name("year")
    IntAdapter.toJson(writer, customScalarAdapters, value.year)
    writer.name("promisedBooksCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.promisedBooksCount)
  }
}
