/*
 * Serves only for writing: toJson puts the query's uuid under the "uuid" key as a string, while
 * any attempt to read a TextBookQuery through fromJson throws.
 */
package app.graphql.adapters

import app.queries.TextBookQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object UuidInputAdapter2 : Adapter<TextBookQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TextBookQuery {
        // Reading is refused with IllegalStateException before anything is taken from the reader.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: TextBookQuery,
    ) {
        // Only the name and the value are written here; any surrounding braces come from the
        // caller.
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }
}
