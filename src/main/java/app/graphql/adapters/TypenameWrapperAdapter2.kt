/*
 * Reads and writes the quotes object of a BookQuotesQuery text book, which holds "__typename" plus
 * the fields of a paging fragment read by PageCursorAdapter. fromJson takes the typename, rewinds
 * to the start of the object, and lets the fragment adapter read its keys. The rewind works
 * because QuotesAdapter wraps this adapter in a buffered obj(true).
 */
package app.graphql.adapters

import app.books2.PageCursorAdapter
import app.queries.BookQuotesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameWrapperAdapter2 : Adapter<BookQuotesQuery.Quotes> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BookQuotesQuery.Quotes {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        // This runs on the rewound reader, so PageCursorAdapter sees every key of the object,
        // including "__typename".
        val quotesWithoutBookFragment = PageCursorAdapter.fromJson(reader, customScalarAdapters)

        // The typename is required and throws a NullPointerException if it is missing.
        return BookQuotesQuery.Quotes(typename!!, quotesWithoutBookFragment)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: BookQuotesQuery.Quotes,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment's fields are written straight into this object after "__typename", with no
        // key of their own.
        PageCursorAdapter.toJson(writer, customScalarAdapters, value.quotesWithoutBookFragment)
    }
}
