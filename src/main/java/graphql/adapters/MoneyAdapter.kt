/*
 * Serializes a price input as its amount and currency fields so it can be sent as GraphQL input;
 * reading one back is not supported. Only the two name/value pairs are written, with no braces, so
 * a caller wraps it with obj(), as PurchasePlanAdapter does for commonPrice.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.scalars.BigDecimalAdapter
import app.graphql.input2.PriceISO4217Input

object MoneyAdapter : Adapter<PriceISO4217Input> {

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PriceISO4217Input {
            // Price input is only ever written, so any attempt to read it fails here.
            throw IllegalStateException("Input type used in output position")
        }

        override fun toJson(
            writer: JsonWriter2,
            customScalarAdapters: CustomScalarAdapters,
            value: PriceISO4217Input
        ) {
            writer.name("amount")
            // The amount is written by the shared big-decimal scalar writer, while currency goes
            // through AnyAdapter and is written as whatever JSON value it holds.
            BigDecimalAdapter.writeBigDecimal(writer, customScalarAdapters, value.amount)
            writer.name("currency")
            AnyAdapter.toJson(writer, customScalarAdapters, value.currency)
        }
    }
