/*
 * Reads and writes the top-level data of the external-start operation, whose single field invoice
 * goes through ExternalStartAdapter inside the object that obj() opens. The chain runs from data
 * to invoice, then through TypedNodeAdapter to externalStart, then through InvoiceAdapter to the
 * invoice fields.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter
import operation.ExternalStartOperation

object InvoiceWrapperAdapter2 : Adapter<ExternalStartOperation.Data> {
    private val FIELD_NAMES = listOf("invoice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalStartOperation.Data {
        var invoice: ExternalStartOperation.Invoice? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> invoice = ExternalStartAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without an invoice key, this fails with NullPointerException.
        return ExternalStartOperation.Data(invoice!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalStartOperation.Data) {
        writer.name("invoice")
        ExternalStartAdapter.obj().toJson(writer, customScalarAdapters, value.invoice)
    }
}
