/*
 * Writes INVOICE_STATUS as its rawValue string and reads it back through fromRawValue; toJson
 * simply forwards to write, and the object keeps no state between calls.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.yandex.plus.core.graphql.type.INVOICE_STATUS
import json.JsonWriter2

internal object InvoiceStatusAdapter : Adapter<INVOICE_STATUS> {
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: INVOICE_STATUS,
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: INVOICE_STATUS,
    ) {
        // Only the value token is written here; naming the field is left to the caller.
        writer.value(value.rawValue)
    }

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): INVOICE_STATUS {
        // The !! throws NullPointerException when the reader returns null, before the status is
        // looked up.
        val raw = reader.nextString()!!
        return INVOICE_STATUS.fromRawValue(raw)
    }
}
