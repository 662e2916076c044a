package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.CURRENCY

/**
 * Currency travels as its rawValue string, not the enum constant name.
 */
object CurrencyAdapter : b_2<CURRENCY> {

    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2
    ): CURRENCY {
        // A null currency string raises a NullPointerException.
        return CURRENCY.safeValueOf(reader.nextString()!!)
    }

    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: CURRENCY
    ) {
        writer.value(value.rawValue)
    }
}
