package graphql.adapters

import json.JsonWriter2
import app.graphql.input2.OfferNameScalar
import app.graphql.input2.OfferPositionInput
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Input-only adapter for an offer position; it writes three fields and cannot read.
 */
object OfferPositionInputAdapter : b_2<OfferPositionInput> {
    override fun a(reader: JsonReader, customScalarAdapters: p_2): OfferPositionInput {
        // Any read attempt throws, since this type is only sent.
        return error("Input type used in output position")
    }

    override fun b(writer: JsonWriter2, customScalarAdapters: p_2, value: OfferPositionInput) {
        // Fields are written unconditionally; offerName uses the registered custom scalar adapter,
        // unlike the two id fields.
        writer.name("offerName")
        customScalarAdapters.g(OfferNameScalar.type).b(writer, customScalarAdapters, value.offerName)

        writer.name("offersBatchId")
        d_2.a.b(writer, customScalarAdapters, value.offersBatchId)

        writer.name("positionId")
        d_2.a.b(writer, customScalarAdapters, value.positionId)
    }
}
