/*
 * Wraps the single compositeOfferCheckoutInfo object and delegates its content, in both
 * directions, to CheckoutOffersAdapter through obj(true).
 */
package app.graphql.adapter2

import app.graphql.operation2.Product
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object CompositeOfferCheckoutInfoAdapter : com.apollographql.apollo3.api.Adapter<Product.CompositeOfferCheckoutInfoWrapper> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product.CompositeOfferCheckoutInfoWrapper {
        var compositeOfferCheckoutInfo: Product.CompositeOfferCheckoutInfo? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object before handing it to CheckoutOffersAdapter,
                // which lets that adapter rewind over it. There is no nullable() wrapper, so the
                // value must be an object.
                0 -> compositeOfferCheckoutInfo = CheckoutOffersAdapter.obj(true).fromJson(reader, customScalarAdapters) as Product.CompositeOfferCheckoutInfo?
                else -> break@loop
            }
        }
        // The !! fails when the key never appeared.
        return Product.CompositeOfferCheckoutInfoWrapper(
            compositeOfferCheckoutInfo = compositeOfferCheckoutInfo!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Product.CompositeOfferCheckoutInfoWrapper) {
        writer.name("compositeOfferCheckoutInfo")
        CheckoutOffersAdapter.obj(true).toJson(writer, customScalarAdapters, value.compositeOfferCheckoutInfo)
    }

    private val RESPONSE_NAMES = listOf("compositeOfferCheckoutInfo")
}
