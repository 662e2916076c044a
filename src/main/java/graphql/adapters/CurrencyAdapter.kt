/*
 * Maps CURRENCY to and from a JSON string, parsing with safeValueOf and writing rawValue.
 */
package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.CURRENCY

object CurrencyAdapter : Adapter<CURRENCY> {

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CURRENCY {
        // If the reader yields null, the !! throws a NullPointerException before any lookup
        // happens.
        return CURRENCY.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CURRENCY
    ) {
        writer.value(value.rawValue)
    }
}
