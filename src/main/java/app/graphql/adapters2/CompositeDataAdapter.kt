/*
 * Reads and writes an Invoice2.PaidAmount whose JSON object carries a __typename next to the
 * fields of a price fragment. Parsing takes two passes over one object: first __typename is picked
 * out, then the reader is rewound and PriceAdapter3 parses the whole object into invoicePrice.
 * Writing puts __typename first and lets PriceAdapter3 add its fields to the same open object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CompositeDataAdapter : Adapter<Invoice2.PaidAmount> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Invoice2.PaidAmount {
        var __typename: String? = null
        // Only __typename is matched here; any other result from selectName, index -1 included,
        // ends the first pass without reading further.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter
                    .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // Read the same object again through the fragment adapter
        reader.rewind()
        val invoicePrice = PriceAdapter3.fromJson(reader, customScalarAdapters)

        // Throws NullPointerException if the first pass left __typename unset.
        return Invoice2.PaidAmount(
            __typename = __typename!!,
            invoicePrice = invoicePrice,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Invoice2.PaidAmount,
    ) {
        // No beginObject or endObject is written here, so the caller must have opened the object
        // that receives these fields.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PriceAdapter3.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.invoicePrice,
        )
    }
}
