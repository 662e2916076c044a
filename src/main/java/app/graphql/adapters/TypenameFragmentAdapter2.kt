/*
 * Reads and writes the quote object of QuoteQuery, which holds "__typename" plus the fields of a
 * fragment handled by BookFragmentAdapter. fromJson first picks out "__typename", then rewinds to
 * the start of the same object so that BookFragmentAdapter can read its own fields there. This
 * needs the buffered reader that QuoteAdapter supplies through obj(true). toJson writes the
 * typename and then lets the fragment add its fields to the same object.
 */
package app.graphql.adapters

import app.books2.BookFragmentAdapter
import app.queries.QuoteQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameFragmentAdapter2 : Adapter<QuoteQuery.Quote> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): QuoteQuery.Quote {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        // This must come after the rewind; reading on from where the loop stopped would find the
        // object already used up.
        val quoteFragment = BookFragmentAdapter.fromJson(reader, customScalarAdapters)

        // A missing typename throws a NullPointerException here.
        return QuoteQuery.Quote(typename!!, quoteFragment)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: QuoteQuery.Quote,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        BookFragmentAdapter.toJson(writer, customScalarAdapters, value.quoteFragment)
    }
}
