/*
 * Writes a store offer input as offerName followed by purchasePlans, without braces of its own;
 * reading throws. The offer name is a custom scalar whose adapter is looked up at runtime in
 * customScalarAdapters, while each plan is delegated to PurchasePlanAdapter.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.graphql.input2.OfferNameScalar
import app.graphql.input2.StoreOfferV2Input

object StoreOfferAdapter : Adapter<StoreOfferV2Input> {

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): StoreOfferV2Input {
            throw IllegalStateException("Input type used in output position")
        }

        override fun toJson(
            writer: JsonWriter2,
            customScalarAdapters: CustomScalarAdapters,
            value: StoreOfferV2Input,
        ) {
            writer.name("offerName")
            // The scalar adapter is fetched from the registry by OfferNameScalar.type, so how the
            // name is encoded depends on what was registered for that type.
            customScalarAdapters.responseAdapterFor<Any>(OfferNameScalar.type).toJson(writer, customScalarAdapters, value.offerName)
            writer.name("purchasePlans")
            // Plans are written as a JSON array of objects in which any element may be null,
            // though the list itself may not.
            PurchasePlanAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.purchasePlans)
        }
    }
