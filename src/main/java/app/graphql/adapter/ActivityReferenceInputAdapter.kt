/*
 * Serializes a BookQuoteFilterInput into JSON variables as two required keys, type and uuid. The
 * type value is handed to QuoteTypeFilterAdapter and the uuid to StringAdapter; reading this type
 * back always fails.
 */
package app.graphql.adapter

import app.graphql.input.BookQuoteFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ActivityReferenceInputAdapter: Adapter<BookQuoteFilterInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookQuoteFilterInput {
        // Any attempt to read this input from a response throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookQuoteFilterInput) {

        // Only name/value pairs are written, so the caller must already have opened the enclosing
        // JSON object and must close it afterwards.
        writer.run {
            name("type")
            QuoteTypeFilterAdapter.toJson(writer, customScalarAdapters,value.type)
            name("uuid")
            StringAdapter.toJson(writer, customScalarAdapters,value.uuid)

        }
    }
}
