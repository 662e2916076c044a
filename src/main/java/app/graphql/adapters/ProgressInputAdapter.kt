/*
 * Serializes the variables of BookQuotesQuery. The adapter only writes, and reading through it
 * always throws.
 */
package app.graphql.adapters

import app.queries.BookQuotesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Writes the variables of [BookQuotesQuery]: uuid, step, cursor, includeTextBook, includeTextSerial.
 */
object ProgressInputAdapter : Adapter<BookQuotesQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookQuotesQuery {
        // fromJson has no reading path, so any call ends in this IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookQuotesQuery) {
        // toJson and write share one body, so write can also be called without going through the
        // Adapter interface.
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookQuotesQuery) {
        // Each variable is written as a name and then its value, with non-null adapters for all
        // five.
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("step")
        IntAdapter.toJson(writer, customScalarAdapters, value.step)
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("includeTextBook")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeTextBook)
        writer.name("includeTextSerial")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeTextSerial)
    }
}
