/*
 * Maps FinishedBooksForYearQuery.Library to and from a JSON object with one required "books"
 * field, whose nested object AuthorRefAdapter handles.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.queries.FinishedBooksForYearQuery

object LibraryBooksAdapter : Adapter<FinishedBooksForYearQuery.Library> {
    private val RESPONSE_NAMES = listOf("books")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinishedBooksForYearQuery.Library {
        var books: FinishedBooksForYearQuery.Books? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the books object first, so AuthorRefAdapter can rewind within
                // it; any result other than 0 ends the loop.
                0 -> books = AuthorRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If "books" never appeared, books stays null and the !! throws.
        return FinishedBooksForYearQuery.Library(
                books = books!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FinishedBooksForYearQuery.Library) {
        writer.name("books")
        // The same obj(true) wrapper is used on write, so the nested object gets its own braces.
        AuthorRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.books)
    }
}
