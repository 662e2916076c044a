/*
 * Reads and writes the top-level data of QuoteQuery, whose only field "quote" is required. The
 * nested object goes through TypenameFragmentAdapter2 wrapped with obj(true), a buffered wrapper
 * that lets that adapter rewind and read the same object a second time for its fragment.
 */
package app.graphql.adapters

import app.queries.QuoteQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object QuoteAdapter : Adapter<QuoteQuery.Data> {
    private val RESPONSE_NAMES = listOf("quote")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): QuoteQuery.Data {
        var quote: QuoteQuery.Quote? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The buffering is needed here because the rewind inside TypenameFragmentAdapter2
                // depends on the object having been buffered.
                0 -> quote = TypenameFragmentAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without "quote" throws a NullPointerException at this point.
        return QuoteQuery.Data(quote!!)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: QuoteQuery.Data,
    ) {
        writer.name("quote")
        TypenameFragmentAdapter2.obj(true).toJson(writer, customScalarAdapters,
            value.quote)
    }
}
