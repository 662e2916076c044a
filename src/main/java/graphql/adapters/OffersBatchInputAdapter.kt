/*
 * Writes a CheckoutAdditionalOffersInput as up to two JSON fields: offers, a nullable list of
 * objects built by SelectedOfferInputAdapter, and passedSeldenixSteps, a nullable list encoded by
 * SeldenixStepAdapter. Reading is refused.
 */
package graphql.adapters

import json.JsonWriter2
import app.graphql.input2.CheckoutAdditionalOffersInput
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object OffersBatchInputAdapter : Adapter<CheckoutAdditionalOffersInput> {
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CheckoutAdditionalOffersInput {
        // error() throws an IllegalStateException; this type is only ever written.
        return error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CheckoutAdditionalOffersInput
    ) {
        // Each field is written only when it is an Optional.Present; otherwise the key is left out of the
        // JSON entirely.
        if (value.offers is Optional.Present) {
            writer.name("offers")
            // The chain runs outward: obj() wraps each element's bare fields in beginObject and
            // endObject, list() writes the array, nullable() writes JSON null for a null list, and
            // present() unwraps the Optional. For example, Optional.Present(null) yields "offers":
            // null.
            SelectedOfferInputAdapter.obj().list().nullable().present()
                .toJson(writer, customScalarAdapters, value.offers)
        }

        if (value.passedSeldenixSteps is Optional.Present) {
            writer.name("passedSeldenixSteps")
            // There is no obj() here, so each step goes straight through SeldenixStepAdapter; a
            // present empty list yields "passedSeldenixSteps": [].
            SeldenixStepAdapter.list().nullable().present()
                .toJson(writer, customScalarAdapters, value.passedSeldenixSteps)
        }
    }
}
