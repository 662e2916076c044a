package graphql.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.p_2
import com.yandex.plus.core.graphql.type.INVOICE_STATUS
import json.JsonWriter2

/**
 * Enum adapter for INVOICE_STATUS using the raw string on both the write and read paths.
 */
internal object InvoiceStatusAdapter : b_2 {
    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: Any,
    ) {
        write(writer, customScalarAdapters, value as INVOICE_STATUS)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: INVOICE_STATUS,
    ) {
        writer.value(value.rawValue)
    }

    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2,
    ): INVOICE_STATUS {
        // A null token fails the non-null assertion.
        val raw = reader.nextString()!!
        return INVOICE_STATUS.fromRawValue(raw)
    }
}
