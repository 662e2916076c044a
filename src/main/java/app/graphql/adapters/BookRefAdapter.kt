/*
 * Maps the TextBookData object of BookRelationsQuery to and from JSON, reading its one required
 * book field through BookTypenameAdapter. Both directions use obj(true), the buffered object
 * wrapper, so the book object is buffered before BookTypenameAdapter sees it.
 */
package app.graphql.adapters

import app.queries.BookRelationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object BookRefAdapter : Adapter<BookRelationsQuery.TextBookData> {
    private val RESPONSE_NAMES = listOf(
        "book",
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BookRelationsQuery.TextBookData {
        var book: BookRelationsQuery.TextBookBook? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> book =
                        BookTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If no book field was read, book!! throws NullPointerException, and a repeated book field
        // leaves the last value parsed.
        return BookRelationsQuery.TextBookData(
            book = book!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: BookRelationsQuery.TextBookData,
    ) {
        writer.name("book")
        BookTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
    }
}
