/*
 * Turns one calendar day object into a CalendarDay holding its __typename and a
 * calendarDayFragment. It does this by reading the typename, rewinding, and then handing the same
 * object to CalendarDayAdapter from app.books2. On output, writeValue writes __typename and lets
 * that adapter emit the remaining fields into the same object. toJson only delegates to
 * writeValue.
 */
package app.graphql.adapters

import app.books2.CalendarDayAdapter
import app.queries.CalendarDaysQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameRecordAdapter : Adapter<CalendarDaysQuery.CalendarDay> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarDaysQuery.CalendarDay {
        var typename: String? = null

        // Only "__typename" is listed, so the loop exits at the first name selectName does not
        // match. Fields after that point are left for the fragment pass.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The rewind is what makes the second pass possible. Without it, CalendarDayAdapter would
        // continue from wherever the typename loop stopped.
        reader.rewind()

        val calendarDayFragment = CalendarDayAdapter.fromJson(reader, customScalarAdapters)

        // __typename is required, and !! throws a NullPointerException if it never appeared.
        return CalendarDaysQuery.CalendarDay(__typename = typename!!, calendarDayFragment = calendarDayFragment)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CalendarDaysQuery.CalendarDay) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CalendarDaysQuery.CalendarDay) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment adapter writes its fields inline after __typename rather than under a
        // separate name.
        CalendarDayAdapter.toJson(writer, customScalarAdapters, value.calendarDayFragment)
    }
}
