/*
 * Reads and writes CompositeOffer.TotalPrice from an object that carries __typename next to the
 * flat price fields of PriceAdapter. The __typename pass comes first, then a second pass over the
 * same object builds offerPrice.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IconTextAdapter : Adapter<CompositeOffer.TotalPrice> {

    private val responseNames = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CompositeOffer.TotalPrice {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding puts the reader back at this object's first field. Without it, PriceAdapter
        // would start after __typename and could miss price fields placed before it.
        reader.rewind()
        val offerPrice = PriceAdapter.fromJson(reader, customScalarAdapters)

        return CompositeOffer.TotalPrice(
            __typename = __typename!!,
            offerPrice = offerPrice,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompositeOffer.TotalPrice,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written for offerPrice; its fields go directly beside __typename.
        PriceAdapter.toJson(writer, customScalarAdapters, value.offerPrice)
    }
}
