/*
 * Reads the option offer's common price: __typename comes from a first pass, then PriceAdapter
 * rereads the same object as the offer price. toJson writes both into one object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The option offer's common price: __typename, then the same object as the offer price.
 */
object CommonPriceAdapter : Adapter<OptionOffer.CommonPrice> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionOffer.CommonPrice {
        var typename: String? = null
        // Loops only while the matched name is __typename, and a repeat overwrites the earlier
        // value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // PriceAdapter can start at the object's first field only because of this rewind.
        reader.rewind()
        val offerPrice = PriceAdapter.fromJson(reader, customScalarAdapters)
        // Arguments go __typename first, then the offer price. !! throws NullPointerException if
        // __typename was missing.
        return OptionOffer.CommonPrice(typename!!, offerPrice)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionOffer.CommonPrice) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PriceAdapter.toJson(writer, customScalarAdapters, value.offerPrice)
    }
}
