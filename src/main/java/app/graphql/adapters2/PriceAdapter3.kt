/*
 * Converts an InvoicePrice to and from an object with "currency" and "amount". CurrencyAdapter
 * handles the enum value and BigDecimalAdapter the decimal, and toJson writes the two in
 * FIELD_NAMES order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import com.yandex.plus.core.graphql.type.CURRENCY
import java.math.BigDecimal
import app.scalars.BigDecimalAdapter
import graphql.adapters.CurrencyAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

internal object PriceAdapter3 : Adapter<InvoicePrice> {
    private val FIELD_NAMES = listOf(
        "currency",
        "amount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InvoicePrice {
        var currency: CURRENCY? = null
        var amount: BigDecimal? = null
        loop@ while (true) {
            // Branch indexes follow FIELD_NAMES order, 0 for "currency" and 1 for "amount".
            // Reordering that list without swapping these branches would pass one field's value to
            // the other's adapter.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> currency = CurrencyAdapter.fromJson(reader, customScalarAdapters)
                1 -> amount = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are required. An object carrying only "currency" leaves amount null, so the
        // !! throws before any InvoicePrice is built.
        return InvoicePrice(
            currency = currency!!,
            amount = amount!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: InvoicePrice,
    ) {
        writer.name("currency")
        CurrencyAdapter.toJson(writer, customScalarAdapters, value.currency)
        writer.name("amount")
        BigDecimalAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}
