/*
 * Converts the CalendarDay object of StatisticsQuery, which carries __typename plus a calendar day
 * fragment whose fields share the same JSON object. fromJson reads __typename, then rewinds and
 * always lets CalendarDayAdapter parse the whole object again. writeValue writes __typename and
 * then lets the fragment adapter append its own fields.
 */
package app.graphql.adapters

import app.books2.CalendarDayAdapter
import app.queries.StatisticsQuery.CalendarDay
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter3 : Adapter<CalendarDay> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarDay {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename  = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the fragment fields again from the start of the same object
        reader.rewind();
        // Unlike the conditional fragment in RelatedItemAdapter, this fragment is read
        // unconditionally, so calendarDayFragment is always set.
        val calendarDayFragment = CalendarDayAdapter.fromJson(reader, customScalarAdapters)

        // __typename is required; if it was never read, typename!! throws, even though the
        // fragment has already been parsed by then.
        return CalendarDay(
                __typename = typename!!,
                calendarDayFragment = calendarDayFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarDay) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarDay) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CalendarDayAdapter.toJson(writer, customScalarAdapters, value.calendarDayFragment)
    }
}
