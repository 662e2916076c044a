/*
 * Serializes OfferPositionInput into three JSON fields for outgoing requests; reading one back is
 * refused by throwing.
 */
package graphql.adapters

import json.JsonWriter2
import app.graphql.input2.OfferNameScalar
import app.graphql.input2.OfferPositionInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object OfferPositionInputAdapter : Adapter<OfferPositionInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferPositionInput {
        // error() throws an IllegalStateException, so this adapter can only write.
        return error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OfferPositionInput) {
        // Only name/value pairs are written, with no beginObject or endObject, so the caller must
        // already have opened the enclosing object.
        writer.name("offerName")
        // offerName is encoded by the adapter that the passed customScalarAdapters holds for
        // OfferNameScalar.type, so the registry chooses the scalar's JSON form.
        customScalarAdapters.responseAdapterFor<Any>(OfferNameScalar.type).toJson(writer, customScalarAdapters, value.offerName)

        writer.name("offersBatchId")
        StringAdapter.toJson(writer, customScalarAdapters, value.offersBatchId)

        writer.name("positionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.positionId)
    }
}
