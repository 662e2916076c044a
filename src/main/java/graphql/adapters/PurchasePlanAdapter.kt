/*
 * Writes a purchase plan input as commonPeriodDuration, commonPrice and an optional quantity, in
 * that order; reading throws. The price object comes from MoneyAdapter wrapped in obj(), which
 * supplies the braces MoneyAdapter itself leaves out.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.graphql.input2.PurchasePlanInput

object PurchasePlanAdapter : Adapter<PurchasePlanInput> {

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PurchasePlanInput {
            throw IllegalStateException("Input type used in output position")
        }

        override fun toJson(
            writer: JsonWriter2,
            customScalarAdapters: CustomScalarAdapters,
            value: PurchasePlanInput,
        ) {
            writer.name("commonPeriodDuration")
            // AnyAdapter writes whatever value the duration holds, such as a string, number, map
            // or list, as the matching JSON value.
            AnyAdapter.toJson(writer, customScalarAdapters, value.commonPeriodDuration)
            writer.name("commonPrice")
            MoneyAdapter.obj().toJson(writer, customScalarAdapters, value.commonPrice)
            // Optional field is written only when a value is present
            if (value.quantity is Optional.Present) {
                writer.name("quantity")
                // For example, Optional.Present(3) writes "quantity": 3, Optional.Present(null)
                // writes "quantity": null, and Optional.Absent leaves the key out entirely.
                NullableIntAdapter.present()
                    .toJson(writer, customScalarAdapters, value.quantity)
            }
        }
    }
