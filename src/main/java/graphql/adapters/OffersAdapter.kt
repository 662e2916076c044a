/*
 * Serializes CheckoutInvoiceAdditionalOffersInput, whose only field is an optional, nullable list
 * of offer positions, and refuses to parse it. write adds the offers key only when the field is
 * present and hands the value to a chain of wrappers around OfferPositionInputAdapter; fromJson
 * throws.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.input2.CheckoutInvoiceAdditionalOffersInput
import json.JsonWriter2

internal object OffersAdapter : Adapter<CheckoutInvoiceAdditionalOffersInput> {
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CheckoutInvoiceAdditionalOffersInput,
    ) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Like the other input adapters, this writes name/value pairs only, so the caller opens and
     * closes the enclosing object.
     */
    fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CheckoutInvoiceAdditionalOffersInput,
    ) {
        // The field is written only when present as Optional.Present, so an absent optional field is
        // omitted from the JSON entirely.
        if (value.offers is Optional.Present) {
            writer.name("offers")
            // present() unwraps the Optional, nullable() lets a present null through as JSON null,
            // list() writes an array and obj() writes each element as an object;
            // Optional.Present(null) therefore yields "offers": null, while a list of two
            // positions yields an array of two objects.
            OfferPositionInputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.offers)
        }
    }

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CheckoutInvoiceAdditionalOffersInput {
        // Only serialization is supported; parsing ends here without reading any token.
        throw IllegalStateException("Input type used in output position")
    }
}
