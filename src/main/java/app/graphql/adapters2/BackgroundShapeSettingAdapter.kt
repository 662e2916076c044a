/*
 * Reads and writes Invoice2.TotalAmount, a __typename plus an invoice price that PriceAdapter3
 * decodes from the same JSON object. Parsing makes two passes over one object: a scan for
 * __typename, a rewind, then PriceAdapter3 over the full object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BackgroundShapeSettingAdapter : Adapter<Invoice2.TotalAmount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Invoice2.TotalAmount {
        var __typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Go back to the start of the object so the fragment adapter reads it too
        reader.rewind()
        // Because of the rewind above, PriceAdapter3 sees the object from its first key, including
        // the __typename already read.
        val invoicePrice = PriceAdapter3.fromJson(reader, customScalarAdapters)
        // A missing __typename makes the !! throw, so the key is required.
        return Invoice2.TotalAmount(__typename!!, invoicePrice)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Invoice2.TotalAmount) {
        write(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES = listOf("__typename")

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Invoice2.TotalAmount) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PriceAdapter3.toJson(writer, customScalarAdapters, value.invoicePrice)
    }
}
