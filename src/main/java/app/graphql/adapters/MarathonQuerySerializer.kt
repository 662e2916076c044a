package app.graphql.adapters

import app.queries.MarathonQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import json.JsonWriter2
import scalars.TimestampAdapter

/**
 * Writes the marathon query's one variable, requestTime, which is always present.
 */
object MarathonQuerySerializer {
    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: MarathonQuery) {
        writer.name("requestTime")
        TimestampAdapter.toJson(writer, customScalarAdapters, value.requestTime)
    }
}
