/*
 * Reads and writes the User object of UserLibraryQuery, whose only field, library, is handed to
 * BooksAdapter3 wrapped in obj(), so that adapter sees a complete JSON object.
 */
package app.graphql.adapters

import app.queries.UserLibraryQuery.Library
import app.queries.UserLibraryQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LibraryAdapter : Adapter<User> {
    private val RESPONSE_NAMES = listOf("library")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
        var library: Library? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> library  = BooksAdapter3.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // library is required. If the loop ends without reading it, the !! throws a
        // NullPointerException instead of building a User with no library.
        return User(
                library = library!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
        writer.name("library")
        BooksAdapter3.obj().toJson(writer, customScalarAdapters, value.library)
    }
}
