/*
 * Maps the CalendarDaysQuery Loyalty object, which wraps one required statistics object, to and
 * from JSON via CalendarDaysAdapter.
 */
package app.graphql.adapters

import app.queries.CalendarDaysQuery.Loyalty
import app.queries.CalendarDaysQuery.Statistics
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object StatisticsAdapter2: Adapter<Loyalty> {
  private val RESPONSE_KEYS = listOf("statistics")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Loyalty {
    var statistics: Statistics? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // obj() consumes the braces of the nested statistics object around CalendarDaysAdapter.
        0 -> statistics = CalendarDaysAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing statistics key leaves the variable null, and !! throws NullPointerException, so
    // fromJson never returns Loyalty without statistics.
    return Loyalty(
      statistics = statistics!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Loyalty,
  ) {
    writer.name("statistics")
    CalendarDaysAdapter.obj().toJson(writer, customScalarAdapters, value.statistics)
  }
}
