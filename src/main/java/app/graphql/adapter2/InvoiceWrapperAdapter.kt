/*
 * Top-level data of CreateInvoiceMutation, which chains the adapters: this one reads "invoice",
 * ExternalCreateAdapter reads "externalCreate" inside it, and TypenameFragmentAdapter reads the
 * invoice object itself, with writing following the same path.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operations.CreateInvoiceMutation

internal object InvoiceWrapperAdapter : Adapter<CreateInvoiceMutation.Data> {
    private val fieldNames = listOf("invoice")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateInvoiceMutation.Data {
        // The field named invoice holds the ExternalCreate wrapper, not the invoice; the actual
        // invoice sits one level deeper.
        var invoice: CreateInvoiceMutation.ExternalCreate? = null

        while (reader.selectName(fieldNames) == 0) {
            invoice = ExternalCreateAdapter.obj().fromJson(reader, customScalarAdapters)
        }

        // A missing "invoice" key makes checkNotNull throw IllegalStateException.
        return CreateInvoiceMutation.Data(
            invoice = checkNotNull(invoice)
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CreateInvoiceMutation.Data) {
        writer.name("invoice")
        ExternalCreateAdapter.obj().toJson(writer, customScalarAdapters, value.invoice)
    }
}
