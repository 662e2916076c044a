/*
 * Maps the statistics object of the calendar days query to and from JSON. Its one field,
 * calendarDays, is a JSON array whose elements are objects handled by TypenameRecordAdapter.
 */
package app.graphql.adapters

import app.queries.CalendarDaysQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object CalendarDaysAdapter : Adapter<CalendarDaysQuery.Statistics> {
  private val RESPONSE_NAMES = listOf("calendarDays")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarDaysQuery.Statistics {
    var calendarDays: kotlin.collections.List<CalendarDaysQuery.CalendarDay>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element object so the element adapter can rewind over it, and
        // list() walks the array. An empty array gives an empty list, while a missing field makes
        // calendarDays!! below throw NullPointerException.
        0 -> calendarDays = TypenameRecordAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CalendarDaysQuery.Statistics(
      calendarDays = calendarDays!!
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarDaysQuery.Statistics) {
    writer.name("calendarDays")
    TypenameRecordAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.calendarDays)
  }
}
