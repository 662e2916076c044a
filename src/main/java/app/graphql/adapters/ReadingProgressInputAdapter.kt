/*
 * Writes the variables of BookImpressionsQuery as name/value pairs of a JSON object; reading them
 * back is not supported, so fromJson throws.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.queries.BookImpressionsQuery

object ReadingProgressInputAdapter : Adapter<BookImpressionsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookImpressionsQuery {
        // Always throws IllegalStateException, because this type only appears as request input.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookImpressionsQuery) {
        // None of these fields is optional, so all seven keys are written on every call in this
        // fixed order, starting with uuid, step and cursor.
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("step")
        IntAdapter.toJson(writer, customScalarAdapters, value.step)
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        // Four flags follow, each written as a JSON boolean; e.g. includeTextBook = true and the
        // rest false give "includeTextBook":true followed by three false entries.
        writer.name("includeTextBook")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeTextBook)
        writer.name("includeTextSerial")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeTextSerial)
        writer.name("includeAudioBook")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeAudioBook)
        writer.name("includeComicBook")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeComicBook)
    }
}
