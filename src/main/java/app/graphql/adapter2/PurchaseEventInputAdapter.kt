/*
 * Serializes the OfferQueryData variables for a purchase event. The required fields
 * (eventSessionId, purchasedOptionOffers, target, language) are always written. The four Optional
 * fields are written only when Present. Parsing throws, because these values go only to the
 * server.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operations.OfferQueryData
import app.graphql.input2.OfferNameScalar
import graphql.adapters.PurchaseAdapter

internal object PurchaseEventInputAdapter : Adapter<OfferQueryData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferQueryData {
        // Input values are write-only, so any read is refused.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OfferQueryData) {
        writer.name("eventSessionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventSessionId)
        writer.name("purchasedOptionOffers")
        // The adapter for the OfferNameScalar custom scalar is looked up from customScalarAdapters
        // at call time and then wrapped so that the list is required but each element may be null;
        // for example ["a", null] is written as a two-element array.
        customScalarAdapters.responseAdapterFor<String>(OfferNameScalar.type).nullable().list().toJson(writer, customScalarAdapters, value.purchasedOptionOffers)
        // Absent omits "purchasedTariffOffers"; Present(null) writes null. Here nullable() wraps a
        // single scalar, not a list.
        if (value.purchasedTariffOffers is Optional.Present) {
            writer.name("purchasedTariffOffers")
            customScalarAdapters.responseAdapterFor<String>(OfferNameScalar.type).nullable().present().toJson(writer, customScalarAdapters, value.purchasedTariffOffers)
        }
        if (value.flags is Optional.Present) {
            writer.name("flags")
            // Flags are written as an arbitrary JSON value, and null is allowed.
            NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.flags)
        }
        if (value.testIds is Optional.Present) {
            writer.name("testIds")
            // Wrapper order matters: list().nullable() lets the whole list be null, while each
            // element must be a non-null string.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.testIds)
        }
        writer.name("target")
        StringAdapter.toJson(writer, customScalarAdapters, value.target)
        if (value.inAppPurchases is Optional.Present) {
            writer.name("inAppPurchases")
            // Each purchase is written as its own object through obj(), inside a list that may be
            // null.
            PurchaseAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.inAppPurchases)
        }
        writer.name("language")
        // Language is a required value of any JSON-writable type and is written by AnyAdapter.
        AnyAdapter.toJson(writer, customScalarAdapters, value.language)
    }
}
