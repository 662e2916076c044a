/*
 * Writes the id field of an ExternalInvoiceQuery as an operation variable; reading is unsupported,
 * and fromJson always throws IllegalStateException.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operation.ExternalInvoiceQuery

object IdInputAdapter3 : Adapter<ExternalInvoiceQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalInvoiceQuery = throw IllegalStateException("Input type used in output position")
    /**
     * Only the name and value are written, so the caller must already have opened the enclosing
     * JSON object.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ExternalInvoiceQuery) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

    }
}
