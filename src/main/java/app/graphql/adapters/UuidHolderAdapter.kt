/*
 * A write-only variable adapter for the audio book query that sends its uuid as a string. Reading
 * throws, because an input has no response form.
 */
package app.graphql.adapters

import app.queries.AudioBookQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UuidHolderAdapter : Adapter<AudioBookQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioBookQuery {
        // Throws IllegalStateException on every call.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioBookQuery) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }
}
