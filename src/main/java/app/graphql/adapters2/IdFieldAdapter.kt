/*
 * Converts Invoice2.DuplicateInvoice to and from a JSON object that holds a single required string
 * id.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdFieldAdapter : Adapter<Invoice2.DuplicateInvoice> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Invoice2.DuplicateInvoice {
        var invoiceId: String? = null
        // Reads id each time it appears and keeps the last value; any other selectName result ends
        // the loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            invoiceId = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Throws NullPointerException when the object carried no id.
        return Invoice2.DuplicateInvoice(id = invoiceId!!)
    }

    private val RESPONSE_NAMES = listOf("id")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Invoice2.DuplicateInvoice
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
