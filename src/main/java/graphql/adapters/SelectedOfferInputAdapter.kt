/*
 * Writes one CheckoutAdditionalOfferInput as five JSON fields in a fixed order, with no Optional
 * checks, so every field is always emitted; fromJson throws because this type is only sent.
 */
package graphql.adapters

import json.JsonWriter2
import app.graphql.input2.CheckoutAdditionalOfferInput
import app.graphql.input2.OfferNameScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object SelectedOfferInputAdapter : Adapter<CheckoutAdditionalOfferInput> {
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CheckoutAdditionalOfferInput {
        return error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CheckoutAdditionalOfferInput
    ) {
        // No beginObject here: when this adapter runs through OffersBatchInputAdapter, its obj()
        // wrapper opens and closes the object around these fields.
        writer.name("isSelected")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isSelected)

        writer.name("offerName")
        // offerName is encoded by whatever adapter the passed customScalarAdapters registers for
        // OfferNameScalar.type.
        customScalarAdapters.responseAdapterFor<Any>(OfferNameScalar.type).toJson(writer, customScalarAdapters, value.offerName)

        writer.name("offersBatchId")
        StringAdapter.toJson(writer, customScalarAdapters, value.offersBatchId)

        writer.name("positionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.positionId)

        writer.name("seldenixStep")
        // seldenixStep goes through SeldenixStepAdapter directly, the same element encoding used
        // for the passedSeldenixSteps list in OffersBatchInputAdapter.
        SeldenixStepAdapter.toJson(writer, customScalarAdapters, value.seldenixStep)
    }
}
