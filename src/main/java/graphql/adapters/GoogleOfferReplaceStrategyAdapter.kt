/*
 * Maps GOOGLE_OFFER_REPLACE_STRATEGY to JSON as its rawValue string and back again: toJson
 * delegates to write, while fromJson reads a single string and turns it into the enum with
 * fromRawValue.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.yandex.plus.core.graphql.type.GOOGLE_OFFER_REPLACE_STRATEGY
import json.JsonWriter2

internal object GoogleOfferReplaceStrategyAdapter : Adapter<GOOGLE_OFFER_REPLACE_STRATEGY> {
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: GOOGLE_OFFER_REPLACE_STRATEGY,
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: GOOGLE_OFFER_REPLACE_STRATEGY,
    ) {
        // Only the value is written here; the field name or array slot around it comes from the
        // caller.
        writer.value(value.rawValue)
    }

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GOOGLE_OFFER_REPLACE_STRATEGY {
        // The !! makes a null string from the reader fail with NullPointerException rather than
        // reach fromRawValue.
        val raw = reader.nextString()!!
        return GOOGLE_OFFER_REPLACE_STRATEGY.fromRawValue(raw)
    }
}
