/*
 * Reads and writes TariffOffer.CommonPrice. Its JSON object holds a __typename and the price
 * fields handled by PriceAdapter, all at one level. fromJson makes two passes over the same
 * object, and toJson writes both parts into one object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object AttributedTextItemAdapter : Adapter<TariffOffer.CommonPrice> {

    private val responseNames = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TariffOffer.CommonPrice {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Return to the start of this object so that PriceAdapter sees all of its fields, not only
        // those after __typename. The reader must support rewind.
        reader.rewind()
        val offerPrice = PriceAdapter.fromJson(reader, customScalarAdapters)

        return TariffOffer.CommonPrice(
            __typename = __typename!!,
            offerPrice = offerPrice,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TariffOffer.CommonPrice,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PriceAdapter.toJson(writer, customScalarAdapters, value.offerPrice)
    }
}
