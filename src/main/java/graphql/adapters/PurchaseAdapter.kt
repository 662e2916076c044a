package graphql.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.p_2
import inputs.PurchaseInput
import json.JsonWriter2

/**
 * Serializes the purchase input as three string fields, always in the order orderId, productId,
 * purchaseToken.
 */
internal object PurchaseAdapter : b_2 {
    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: Any,
    ) {
        write(writer, customScalarAdapters, value as PurchaseInput)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: PurchaseInput,
    ) {
        // Every field is written unconditionally through d_2.a; none of them is optional here.
        writer.name("orderId")
        d_2.a.b(writer, customScalarAdapters, value.orderId)
        writer.name("productId")
        d_2.a.b(writer, customScalarAdapters, value.productId)
        writer.name("purchaseToken")
        d_2.a.b(writer, customScalarAdapters, value.purchaseToken)
    }

    /**
     * Input types are write-only, so any attempt to read one throws.
     */
    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2,
    ): PurchaseInput {
        throw IllegalStateException("Input type used in output position")
    }
}
