/*
 * Converts the streak statistics object, five integers and a list of calendar days, into
 * StatisticsQuery.Statistics and back. fromJson gathers the fields in any order and reads each
 * calendar day through TypedNodeAdapter3 with buffering turned on. It builds the result only once
 * the object has ended. toJson writes all six fields in the order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.queries.StatisticsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object StreakStatisticsAdapter : Adapter<StatisticsQuery.Statistics> {
  /**
   * Position in this list is the index selectName returns, so reordering it without renumbering
   * the when branches would send values to the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "minutesForStreak",
    "daysPerMonth",
    "streak",
    "streakRecord",
    "todayTime",
    "calendarDays"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatisticsQuery.Statistics {
    var minutesForStreak: Int? = null
    var daysPerMonth: Int? = null
    var streak: Int? = null
    var streakRecord: Int? = null
    var todayTime: Int? = null
    var calendarDays: List<StatisticsQuery.CalendarDay>? = null
    loop@ while (true) {
      val __name = reader.selectName(RESPONSE_NAMES)
      when (__name) {
        // IntAdapter does not accept a JSON null, so each integer must be present as a number.
        0 -> minutesForStreak = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> daysPerMonth = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> streak = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> streakRecord = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> todayTime = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> calendarDays =
            TypedNodeAdapter3.obj(true).list().fromJson(reader,
                customScalarAdapters)
        else -> break@loop
      }
    }
    // Every field is required. For example, if the response has streak and the other four integers
    // but no calendarDays key, calendarDays is still null here and its assertion throws
    // NullPointerException.
    return StatisticsQuery.Statistics(
      minutesForStreak = minutesForStreak!!,
      daysPerMonth = daysPerMonth!!,
      streak = streak!!,
      streakRecord = streakRecord!!,
      todayTime = todayTime!!,
      calendarDays = calendarDays!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters,
      `value`: StatisticsQuery.Statistics) {
    writer.name("minutesForStreak")
    IntAdapter.toJson(writer, customScalarAdapters, value.minutesForStreak)
    writer.name("daysPerMonth")
    IntAdapter.toJson(writer, customScalarAdapters, value.daysPerMonth)
    writer.name("streak")
    IntAdapter.toJson(writer, customScalarAdapters, value.streak)
    writer.name("streakRecord")
    IntAdapter.toJson(writer, customScalarAdapters, value.streakRecord)
    writer.name("todayTime")
    IntAdapter.toJson(writer, customScalarAdapters, value.todayTime)
    writer.name("calendarDays")
    TypedNodeAdapter3.obj(true).list().toJson(writer, customScalarAdapters,
        value.calendarDays)
  }
}
