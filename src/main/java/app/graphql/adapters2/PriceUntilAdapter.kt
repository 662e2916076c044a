/*
 * Converts OfferIntroUntilPlan to and from JSON. It reads a required "price" object through
 * TypenameRefAdapter and a required "until" value of any JSON shape through AnyAdapter, and writes
 * both back in that order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

object PriceUntilAdapter : Adapter<OfferIntroUntilPlan> {
    private val RESPONSE_NAMES = listOf("price", "until")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OfferIntroUntilPlan {
        // Both start as null so that a field missing from the JSON can be detected at
        // construction.
        var price: OfferIntroUntilPlan.Price? = null
        var until: Any? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) wraps TypenameRefAdapter so that it handles the nested object's braces
                // and reads it from a buffered copy, which lets adapters inside it rewind.
                0 -> price = TypenameRefAdapter.obj(true).fromJson(
                    reader,
                    customScalarAdapters
                )
                // AnyAdapter keeps "until" untyped, as whatever map, list or primitive the JSON
                // holds.
                1 -> until = AnyAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        // Either !! throws NullPointerException if its field never appeared, so both keys are
        // required.
        return OfferIntroUntilPlan(
            price = price!!,
            until = until!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OfferIntroUntilPlan
    ) {
        writer.name("price")
        // Writing goes through the same buffered wrapper that reading uses, which keeps price
        // symmetric.
        TypenameRefAdapter.obj(true).toJson(
            writer,
            customScalarAdapters,
            value.price
        )
        writer.name("until")
        AnyAdapter.toJson(writer, customScalarAdapters, value.until)
    }
}
