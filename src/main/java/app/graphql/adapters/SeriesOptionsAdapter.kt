/*
 * Writes the variables of BookRelationsQuery as JSON and rejects any attempt to read them back.
 * toJson emits eleven name/value pairs in a fixed order: uuid and cursor as strings, step as an
 * integer, and eight boolean flags.
 */
package app.graphql.adapters

import app.queries.BookRelationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object SeriesOptionsAdapter : Adapter<BookRelationsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookRelationsQuery {
        // fromJson always throws IllegalStateException through error().
        error("Input type used in output position")
    }

    /**
     * Every variable is written on every call and none is skipped. There are no beginObject or
     * endObject calls, so the caller must wrap these pairs in an object.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookRelationsQuery) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("step")
        // step goes through IntAdapter, so its value is written as a JSON number rather than a
        // string.
        IntAdapter.toJson(writer, customScalarAdapters, value.step)
        writer.name("seriesFromStart")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.seriesFromStart)
        writer.name("includeTextBook")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeTextBook)
        writer.name("includeTextSerial")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeTextSerial)
        writer.name("includeAudiobook")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeAudiobook)
        writer.name("includeComicbook")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeComicbook)
        writer.name("includeInSeries")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeInSeries)
        writer.name("includeRecommendations")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeRecommendations)
        writer.name("includeVariants")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeVariants)
    }
}
