/*
 * Converts BookRelationsQuery.TextSerial to and from JSON. Its only field, book, goes to
 * TypenamedTargetAdapter inside a buffered obj(true) wrapper in both directions, so reading and
 * writing stay symmetric around the single key in RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.queries.BookRelationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object BookWrapperAdapter3 : Adapter<BookRelationsQuery.TextSerial> {
    private val RESPONSE_NAMES = listOf(
        "book",
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BookRelationsQuery.TextSerial {
        var book: BookRelationsQuery.Book1? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> book =
                        TypenamedTargetAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // book!! turns a missing book key into a NullPointerException, so a TextSerial is never
        // built without its Book1.
        return BookRelationsQuery.TextSerial(
            book = book!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: BookRelationsQuery.TextSerial,
    ) {
        writer.name("book")
        TypenamedTargetAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
    }
}
