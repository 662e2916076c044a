/*
 * Serializes the variables of FinishedBooksForYearQuery as name/value pairs; the query is never
 * read back, so fromJson only throws.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import app.queries.FinishedBooksForYearQuery

object ReadingGoalInputAdapter : Adapter<FinishedBooksForYearQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinishedBooksForYearQuery {
        // Every call fails with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FinishedBooksForYearQuery) {
        // "login" is only written when it was given
        if (value.login is Optional.Present) {
            // Optional.Absent skips the key entirely, while Present(null) still writes "login":
            // null.
            writer.name("login")
            // present() unwraps the Optional.Present before writing its string, which may be null.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.login)
        }
        // cursor, year and step are not optional and are always written, in this order; e.g. login
        // absent, cursor "c" and step 20 give cursor, then year, then "step":20, with no login
        // key.
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("year")
        IntAdapter.toJson(writer, customScalarAdapters, value.year)
        writer.name("step")
        IntAdapter.toJson(writer, customScalarAdapters, value.step)
    }
}
