/*
 * Serializes PurchaseInput as three string fields and refuses to parse it. write emits orderId,
 * productId and purchaseToken as name/value pairs inside an object that the caller has opened,
 * always in that order, and fromJson throws at once.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import inputs.PurchaseInput
import json.JsonWriter2

internal object PurchaseAdapter : Adapter<PurchaseInput> {
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: PurchaseInput,
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: PurchaseInput,
    ) {
        // Every field is written unconditionally through StringAdapter; none of them is optional here.
        writer.name("orderId")
        // Each value goes through StringAdapter, so the three fields come out as JSON strings in
        // the fixed order orderId, productId, purchaseToken.
        StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
        writer.name("productId")
        StringAdapter.toJson(writer, customScalarAdapters, value.productId)
        writer.name("purchaseToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.purchaseToken)
    }

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PurchaseInput {
        // Parsing is not supported for this input; the reader is left untouched before the throw.
        throw IllegalStateException("Input type used in output position")
    }
}
