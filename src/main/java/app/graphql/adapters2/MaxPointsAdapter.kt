/*
 * Builds CompositeOfferDetails2.MaxPoints from one JSON object read twice. A first pass keeps only
 * __typename, and after rewind PriceAdapter parses the price fields of that same object. toJson
 * writes __typename and then lets PriceAdapter add its fields alongside it.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The invoice's max points: __typename, then the same object as the offer price.
 */
object MaxPointsAdapter : Adapter<CompositeOfferDetails2.MaxPoints> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeOfferDetails2.MaxPoints {
        var typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // The typename loop has stepped past every field, so rewind is needed for PriceAdapter to
        // see them.
        reader.rewind()
        val offerPrice = PriceAdapter.fromJson(reader, customScalarAdapters)
        // The arguments are positional, typename first and then the price; a missing __typename
        // throws NullPointerException.
        return CompositeOfferDetails2.MaxPoints(typename!!, offerPrice)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeOfferDetails2.MaxPoints) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PriceAdapter.toJson(writer, customScalarAdapters, value.offerPrice)
    }
}
