/*
 * Converts an OfferPrice to and from an object holding a currency and an amount. CurrencyAdapter
 * handles the CURRENCY value and BigDecimalAdapter handles the amount, and both fields are
 * required.
 */
package app.graphql.adapters2

import app.scalars.BigDecimalAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.CURRENCY
import graphql.adapters.CurrencyAdapter
import json.JsonWriter2
import java.math.BigDecimal

@Suppress("warnings")
object PriceAdapter : Adapter<OfferPrice> {
  private val RESPONSE_NAMES = listOf("currency", "amount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferPrice {
    var currency: CURRENCY? = null
    var amount: BigDecimal? = null
    while (true) {

      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> currency = CurrencyAdapter.fromJson(reader, customScalarAdapters)
        1 -> amount = BigDecimalAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing currency or amount makes !! throw NullPointerException instead of producing a
    // partial price.
    return OfferPrice(currency!!, amount!!)
  }

  /**
   * Writes only the two name/value pairs, so the enclosing object must already be open.
   */
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OfferPrice) {
    writer.name("currency")
    CurrencyAdapter.toJson(writer, customScalarAdapters, value.currency)
    writer.name("amount")
    BigDecimalAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
