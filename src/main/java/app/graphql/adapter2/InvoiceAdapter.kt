/*
 * Reads and writes the top-level data of the query imported as InvoiceQuery, whose single
 * "invoice" field is passed to ExternalCreateAdapter2 wrapped in obj().
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operation.ExternalCreateOperation as InvoiceQuery

internal object InvoiceAdapter : Adapter<InvoiceQuery.Data> {
    private val fieldNames = listOf("invoice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InvoiceQuery.Data {
        var invoice: InvoiceQuery.Invoice? = null

        // The loop keeps only the last "invoice" value and ends at the first other key.
        while (reader.selectName(fieldNames) == 0) {
            invoice = ExternalCreateAdapter2.obj().fromJson(reader, customScalarAdapters)
        }

        // A response without "invoice" makes checkNotNull throw rather than yield a null invoice.
        return InvoiceQuery.Data(
            invoice = checkNotNull(invoice)
        )
    }

    /**
     * Writes only the name and value; the enclosing object must already be open.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: InvoiceQuery.Data) {
        writer.name("invoice")
        ExternalCreateAdapter2.obj().toJson(writer, customScalarAdapters, value.invoice)
    }
}
