/*
 * Converts a text serial entry of BookQuotesQuery, made of "__typename", "quotes" and an
 * availability fragment, to and from BookQuotesQuery.TextSerial. fromJson reads the two named
 * fields in one pass, rewinds, and lets AvailabilityResultAdapter read the fragment's fields from
 * the same object. toJson writes the two fields and then lets the fragment add its fields to the
 * same object without a key.
 */
package app.graphql.adapters

import app.books2.AvailabilityResultAdapter
import app.queries.BookQuotesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object QuotesWithFragmentAdapter :  Adapter<BookQuotesQuery.TextSerial> {

    /**
     * The index of each name in this list decides which when branch handles it: 0 is the typename
     * and 1 is quotes.
     */
    private val RESPONSE_NAMES2 = listOf("__typename", "quotes")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ) : BookQuotesQuery.TextSerial {
        var typename: String? = null
        var quotes: BookQuotesQuery.Quotes1? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES2)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // The quotes object is read through a buffered obj(true) wrapper around
                // TypenameAdapter.
                1 -> quotes = TypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()

        // This relies on the rewind just above, which returns the reader to the start of this
        // object so the fragment's keys can be found.
        val availabilitySnippetTextSerialFragment = AvailabilityResultAdapter.fromJson(reader, customScalarAdapters)

        // A missing typename or quotes throws a NullPointerException; the fragment value is passed
        // on as AvailabilityResultAdapter returned it.
        return BookQuotesQuery.TextSerial(typename!!,
            quotes!!,
            availabilitySnippetTextSerialFragment
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: BookQuotesQuery.TextSerial,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("quotes")
        TypenameAdapter.obj(
            true).toJson(writer, customScalarAdapters, value.quotes)
        // No field name is written for the fragment, so its fields join this object flat after
        // "quotes".
        AvailabilityResultAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetTextSerialFragment)
    }

}
