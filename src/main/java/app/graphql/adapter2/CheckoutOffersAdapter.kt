/*
 * Converts the composite offer object of a checkout response between JSON and
 * CheckoutQuery.CompositeOffer. fromJson reads the object's own fields by name, then rewinds and
 * hands the same object to PurchaseScreenAdapter for the fragment part, so the own fields and the
 * fragment fields share one JSON object. toJson mirrors this: it writes the own fields, then lets
 * PurchaseScreenAdapter add its fields into the same open object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.adapters2.CompositeOfferDetails2
import app.graphql.adapters2.PurchaseScreenAdapter
import json.JsonWriter2
import operation.CheckoutQuery

@Suppress("NAME_SHADOWING")
object CheckoutOffersAdapter : Adapter<CheckoutQuery.CompositeOffer> {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering this list
     * means renumbering those branches.
     */
    private val responseNames = listOf("__typename", "checkoutAdditionalOffers", "paymentMethods")

    @Suppress("ReplaceGetOrSet")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutQuery.CompositeOffer {
        var typename: String? = null
        var checkoutAdditionalOffers: CheckoutQuery.CheckoutAdditionalOffers? = null
        var paymentMethods: CheckoutQuery.PaymentMethods? = null

        while (true) {
            // Fields may arrive in any order; each match stores its value, and any result other
            // than 0, 1 or 2 ends the loop.
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> checkoutAdditionalOffers = PurchaseOffersAdapter.obj().fromJson(reader, customScalarAdapters)
                2 -> paymentMethods = PaymentSettingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment fields are read from the same object
        reader.rewind()
        val compositeOfferDetails: CompositeOfferDetails2 = PurchaseScreenAdapter.fromJson(reader, customScalarAdapters)
        // __typename and checkoutAdditionalOffers are required: if either never appeared, its !!
        // throws NullPointerException, while paymentMethods was read as nullable and may stay
        // null.
        return CheckoutQuery.CompositeOffer(
            __typename = typename!!,
            checkoutAdditionalOffers = checkoutAdditionalOffers!!,
            paymentMethods = paymentMethods,
            compositeOfferDetails = compositeOfferDetails
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CheckoutQuery.CompositeOffer) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("checkoutAdditionalOffers")
        PurchaseOffersAdapter.obj().toJson(writer, customScalarAdapters, value.checkoutAdditionalOffers)

        writer.name("paymentMethods")
        PaymentSettingsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.paymentMethods)

        // No name is written first, so the fragment's fields land directly in the composite
        // offer's object rather than under a nested key.
        PurchaseScreenAdapter.toJson(writer, customScalarAdapters, value.compositeOfferDetails)
    }
}
