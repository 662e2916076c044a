/*
 * Serializes the variables of CalendarDaysQuery as requestTime, from and to, using
 * TimestampAdapter for the first and DateAdapter for the two range bounds. It cannot read.
 */
package app.graphql.adapters

import app.apollo.adapter.DateAdapter
import app.graphql.scalars.TimestampAdapter
import app.queries.CalendarDaysQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TimeRangeInputAdapter : Adapter<CalendarDaysQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarDaysQuery {
        // Reading is never valid for variables, so fromJson always throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarDaysQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarDaysQuery) {
        // The three names go straight into the already open variables object in this fixed order,
        // with no beginObject here.
        writer.name("requestTime")
        TimestampAdapter.toJson(writer, customScalarAdapters, value.requestTime)
        writer.name("from")
        DateAdapter.toJson(writer, customScalarAdapters, value.from)
        writer.name("to")
        DateAdapter.toJson(writer, customScalarAdapters, value.to)
    }
}
