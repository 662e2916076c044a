/*
 * Converts a text book entry of BookQuotesQuery, made of "__typename", "quotes" and the fields of
 * an availability fragment, to and from BookQuotesQuery.TextBook. Reading takes two passes over
 * one object: first the two named fields, then, after a rewind, AvailabilitySectionAdapter picks
 * the fragment's fields from the same data. Writing mirrors this, with the fragment's fields
 * placed flat in the current object under no key of their own.
 */
package app.graphql.adapters

import app.books2.AvailabilitySectionAdapter
import app.queries.BookQuotesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object QuotesAdapter : Adapter<BookQuotesQuery.TextBook> {
    /**
     * Only these two keys are taken in the first pass; the fragment's own keys are read after the
     * rewind. Each key's position here is the index that the when branches below match on.
     */
    private val RESPONSE_NAMES = listOf("__typename", "quotes")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BookQuotesQuery.TextBook {
        var typename: String? = null
        var quotes: BookQuotesQuery.Quotes? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Buffered with obj(true) because TypenameWrapperAdapter2 rewinds the quotes
                // object to read its own fragment.
                1 -> quotes = TypenameWrapperAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        // Runs after the rewind so the fragment adapter sees the whole object again; this depends
        // on the caller having handed in a buffered reader.
        val availabilitySnippetTextBookFragment =
            AvailabilitySectionAdapter.fromJson(reader, customScalarAdapters)

        // Both "__typename" and "quotes" are required; if either is missing, a
        // NullPointerException is thrown here.
        return BookQuotesQuery.TextBook(typename!!,
            quotes!!,
            availabilitySnippetTextBookFragment
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: BookQuotesQuery.TextBook,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("quotes")
        TypenameWrapperAdapter2.obj(true).toJson(
            writer,
            customScalarAdapters,
            value.quotes
        )

        // There is no writer.name call before this, because the fragment's fields go into this
        // object next to "__typename" and "quotes".
        AvailabilitySectionAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetTextBookFragment)
    }
}
