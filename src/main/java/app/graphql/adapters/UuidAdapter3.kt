/*
 * Writes the single uuid variable of the comic book query and rejects reading, since this input
 * value is never parsed from a response.
 */
package app.graphql.adapters

import app.queries.ComicBookQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UuidAdapter3 : Adapter<ComicBookQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComicBookQuery {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ComicBookQuery) {
        writer.name("uuid")
        // Emits a "uuid" name with a JSON string value, inside an object the caller has already
        // opened.
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }
}
