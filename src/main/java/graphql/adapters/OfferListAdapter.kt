/*
 * Writes the offers-data input as an optional inAppPurchases array followed by a required
 * storeOffers array, handing each element to PurchaseAdapter or StoreOfferAdapter. Like the other
 * input adapters here, it emits bare field pairs and relies on an enclosing obj() for braces, and
 * it refuses to read.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.graphql.input2.StoreOffersDataV2Input

object OfferListAdapter : Adapter<StoreOffersDataV2Input> {

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): StoreOffersDataV2Input {
            throw IllegalStateException("Input type used in output position")
        }

        override fun toJson(
            writer: JsonWriter2,
            customScalarAdapters: CustomScalarAdapters,
            value: StoreOffersDataV2Input,
        ) {
            // Optional field is written only when a value is present
            if (value.inAppPurchases is Optional.Present) {
                writer.name("inAppPurchases")
                // present() unwraps the Optional, the outer nullable() lets the whole list be
                // null, list() writes a JSON array, and the inner nullable().obj() writes each
                // purchase as an object or null.
                PurchaseAdapter.obj().nullable().list().nullable().present()
                    .toJson(writer, customScalarAdapters, value.inAppPurchases)
            }
            writer.name("storeOffers")
            // storeOffers is always written; the list itself may not be null here, but its
            // elements may.
            StoreOfferAdapter.obj().nullable().list().toJson(
                writer,
                customScalarAdapters,
                value.storeOffers
            )
        }
    }
