package graphql.adapters

import json.JsonWriter2
import app.graphql.input2.CheckoutAdditionalOffersInput
import com.apollographql.apollo3.api.E_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Writes the batch of offers for a request; reading always fails.
 */
object OffersBatchInputAdapter : b_2<CheckoutAdditionalOffersInput> {
    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2
    ): CheckoutAdditionalOffersInput {
        // This type never appears in responses, so parsing is an error.
        return error("Input type used in output position")
    }

    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: CheckoutAdditionalOffersInput
    ) {
        // Each field is written only when it is an E_2.c_2; otherwise the key is left out of the
        // JSON entirely.
        if (value.offers is E_2.c_2) {
            writer.name("offers")
            // The offers list is written through SelectedOfferInputAdapter, element by element.
            d_2.e(d_2.b(d_2.a(d_2.d(SelectedOfferInputAdapter, false, 1, null))))
                .b(writer, customScalarAdapters, value.offers)
        }

        if (value.passedSeldenixSteps is E_2.c_2) {
            writer.name("passedSeldenixSteps")
            d_2.e(d_2.b(d_2.a(SeldenixStepAdapter)))
                .b(writer, customScalarAdapters, value.passedSeldenixSteps)
        }
    }
}
