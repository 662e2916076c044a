/*
 * Writes the variables of a GoalQuery as JSON fields into the object the caller has opened: login
 * only when it is set, then currentTime, year and step in a fixed order. Reading back is refused,
 * so the adapter works in the write direction only.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.present
import json.JsonWriter2
import app.queries.GoalQuery
import scalars.TimestampAdapter

object DashboardDataAdapter : Adapter<GoalQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : GoalQuery {
        // Any attempt to parse this value from a response fails at once with
        // IllegalStateException, and no partial query is built.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GoalQuery) {
        // An absent login writes no key at all, while a present null writes "login": null, so the
        // two cases stay distinct in the output.
        if (value.login is Optional.Present<*>) {
            writer.name("login")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.login as Optional.Present<String?>)
        }
        writer.name("currentTime")
        TimestampAdapter.toJson(writer, customScalarAdapters, value.currentTime)
        writer.name("year")
        IntAdapter.toJson(writer, customScalarAdapters, value.year)
        writer.name("step")
        IntAdapter.toJson(writer, customScalarAdapters, value.step)
    }
}
