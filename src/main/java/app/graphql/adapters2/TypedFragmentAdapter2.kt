/*
 * Reads and writes Invoice2.Payment, a __typename plus fields filled in by a fragment. fromJson
 * first scans the object for __typename, then rewinds and lets ResponseStatusAdapter parse the
 * same object into invoicePayment. toJson writes __typename and has ResponseStatusAdapter add its
 * fields into that same object, which the caller opens and closes.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

internal object TypedFragmentAdapter2 : Adapter<Invoice2.Payment> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Invoice2.Payment {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the same object.
        reader.rewind()
        // After the rewind, ResponseStatusAdapter reads the object again from its start. A missing
        // __typename makes __typename!! below throw a NullPointerException.
        val typed_invoicePayment = ResponseStatusAdapter.fromJson(reader, customScalarAdapters)
        return Invoice2.Payment(
            __typename = __typename!!,
            invoicePayment = typed_invoicePayment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Invoice2.Payment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ResponseStatusAdapter.toJson(writer, customScalarAdapters, value.invoicePayment)
    }
}
