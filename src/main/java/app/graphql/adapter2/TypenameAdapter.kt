/*
 * Reads and writes ExternalInvoiceQuery.ExternalInvoice, an object made of __typename plus the
 * invoice fragment. fromJson picks out __typename in a first pass, rewinds, and lets
 * InvoiceAdapter read the whole object again as Invoice2. toJson writes __typename and then
 * InvoiceAdapter's fields into the same object. The rewind needs a reader that can go back, which
 * ExternalInvoiceAdapter supplies through obj(true).
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapters2.Invoice2
import app.graphql.adapters2.InvoiceAdapter
import json.JsonWriter2
import operation.ExternalInvoiceQuery

@Suppress("NAME_SHADOWING")
object TypenameAdapter : Adapter<ExternalInvoiceQuery.ExternalInvoice> {
    private val responseNames = listOf("__typename")

    @Suppress("ReplaceGetOrSet")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ExternalInvoiceQuery.ExternalInvoice {
        var typename: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment fields are read from the same object
        reader.rewind()
        // Without the rewind above, InvoiceAdapter would start after the names the loop already
        // consumed and would miss those fields.
        val invoice: Invoice2 = InvoiceAdapter.fromJson(reader, customScalarAdapters)
        return ExternalInvoiceQuery.ExternalInvoice(
            __typename = typename!!,
            invoice = invoice
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: ExternalInvoiceQuery.ExternalInvoice
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        InvoiceAdapter.toJson(writer, customScalarAdapters, value.invoice)

    }
}
