/*
 * Turns FinishedBooksForYearQuery.User into and out of a JSON object with one required "library"
 * field and hands that nested object to LibraryBooksAdapter, giving the user, library, books chain
 * of the same query.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.queries.FinishedBooksForYearQuery

object LibraryFieldAdapter : Adapter<FinishedBooksForYearQuery.User> {
    private val RESPONSE_NAMES = listOf("library")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinishedBooksForYearQuery.User {
        var library: FinishedBooksForYearQuery.Library? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() without buffering streams the library object straight into
                // LibraryBooksAdapter, which does not rewind.
                0 -> library = LibraryBooksAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without "library" makes the !! throw rather than build a User with no
        // library.
        return FinishedBooksForYearQuery.User(
                library = library!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FinishedBooksForYearQuery.User) {
        writer.name("library")
        // Writing goes through the same LibraryBooksAdapter wrapper, so a written User has the
        // shape fromJson expects.
        LibraryBooksAdapter.obj().toJson(writer, customScalarAdapters, value.library)
    }
}
