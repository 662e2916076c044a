/*
 * Writes TextSerialQuery's uuid variable as one name/value pair; any attempt to read fails.
 */
package app.graphql.adapters

import app.queries.TextSerialQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Writes the variables of TextSerialQuery as a uuid field, and is used only to serialize variables.
 */
object UuidOutputAdapter : Adapter<TextSerialQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TextSerialQuery {
        // Every call throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: TextSerialQuery,
    ) {
        // toJson only forwards to write, so changes to the output belong in write.
        write(writer, customScalarAdapters, value)
    }

    /**
     * Emits one uuid pair through StringAdapter into an object the caller has already opened.
     */
    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TextSerialQuery) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }
}
