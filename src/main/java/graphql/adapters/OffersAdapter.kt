package graphql.adapters

import com.apollographql.apollo3.api.E_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.p_2
import app.graphql.input2.CheckoutInvoiceAdditionalOffersInput
import json.JsonWriter2

/**
 * Serializes the additional-offers input object to JSON; reading it back is not supported because
 * this is an input-only type.
 */
internal object OffersAdapter : b_2 {
    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: Any,
    ) {
        write(writer, customScalarAdapters, value as CheckoutInvoiceAdditionalOffersInput)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: CheckoutInvoiceAdditionalOffersInput,
    ) {
        // The field is written only when present as E_2.c_2, so an absent optional field is
        // omitted from the JSON entirely.
        if (value.offers is E_2.c_2) {
            writer.name("offers")
            d_2.e(d_2.b(d_2.a(d_2.d(OfferPositionInputAdapter)))).d(writer, customScalarAdapters, value.offers)
        }
    }

    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2,
    ): CheckoutInvoiceAdditionalOffersInput {
        throw IllegalStateException("Input type used in output position")
    }
}
