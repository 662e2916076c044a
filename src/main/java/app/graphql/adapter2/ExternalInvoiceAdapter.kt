/*
 * Maps the data root of ExternalInvoiceQuery; its one required field, externalInvoice, is handed
 * to TypenameAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import operation.ExternalInvoiceQuery

@Suppress("NAME_SHADOWING")
object ExternalInvoiceAdapter : Adapter<ExternalInvoiceQuery.Data> {
    private val responseNames = listOf("externalInvoice")

    @Suppress("ReplaceGetOrSet")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalInvoiceQuery.Data {
        var externalInvoice: ExternalInvoiceQuery.ExternalInvoice? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // The true argument makes obj() buffer the nested object, which TypenameAdapter
                // needs because it calls rewind() to read the same object a second time for the
                // invoice fragment.
                0 -> externalInvoice = TypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws NullPointerException through !! when externalInvoice was absent.
        return ExternalInvoiceQuery.Data(
            externalInvoice = externalInvoice!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ExternalInvoiceQuery.Data) {
        writer.name("externalInvoice")
        TypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.externalInvoice)

    }
}
