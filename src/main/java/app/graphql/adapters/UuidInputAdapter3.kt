/*
 * Sends the single uuid variable of QuoteQuery and refuses to read one back.
 */
package app.graphql.adapters

import app.queries.QuoteQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Writes the variables of [QuoteQuery]: its one `uuid: ID!`.
 */
object UuidInputAdapter3 : Adapter<QuoteQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuoteQuery {
        // Always throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: QuoteQuery) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Writes one uuid pair through StringAdapter without opening an object, so the caller must
     * already have one open.
     */
    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: QuoteQuery) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }
}
