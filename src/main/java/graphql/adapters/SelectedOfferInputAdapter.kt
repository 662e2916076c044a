package graphql.adapters

import json.JsonWriter2
import app.graphql.input2.CheckoutAdditionalOfferInput
import app.graphql.input2.OfferNameScalar
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Input-only adapter: it can only write an offer selection into a request.
 */
object SelectedOfferInputAdapter : b_2<CheckoutAdditionalOfferInput> {
    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2
    ): CheckoutAdditionalOfferInput {
        // Reading is unsupported, so any attempt to parse this type fails immediately.
        return error("Input type used in output position")
    }

    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: CheckoutAdditionalOfferInput
    ) {
        // Every field is written unconditionally, in this fixed order; no key is skipped even when
        // a value looks empty.
        writer.name("isSelected")
        d_2.f.b(writer, customScalarAdapters, value.isSelected)

        writer.name("offerName")
        // offerName is a custom scalar, so its adapter is looked up from customScalarAdapters at
        // write time.
        customScalarAdapters.g(OfferNameScalar.type).b(writer, customScalarAdapters, value.offerName)

        writer.name("offersBatchId")
        d_2.a.b(writer, customScalarAdapters, value.offersBatchId)

        writer.name("positionId")
        d_2.a.b(writer, customScalarAdapters, value.positionId)

        writer.name("seldenixStep")
        SeldenixStepAdapter.b(writer, customScalarAdapters, value.seldenixStep)
    }
}
