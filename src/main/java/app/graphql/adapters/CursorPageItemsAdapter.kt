/*
 * Maps the books section of the user library query to and from JSON. It holds a cursor string and
 * a page list whose entries BookItemAdapter reads and writes as buffered objects inside a JSON
 * array. Parsing gathers the fields in any order before building Books. Writing emits cursor and
 * then page through writeValue, which toJson calls directly.
 */
package app.graphql.adapters

import app.queries.UserLibraryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object CursorPageItemsAdapter : Adapter<UserLibraryQuery.Books> {
    private val RESPONSE_NAMES = listOf("cursor", "page")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLibraryQuery.Books {
        var cursor: String? = null
        var page: List<UserLibraryQuery.Page>? = null

        // The loop keeps consuming names while selectName returns 0 or 1. Any other result ends
        // it, so the two branches must stay in step with the order of RESPONSE_NAMES.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> page = BookItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response that lacks either field fails here with a NullPointerException from !!. An
        // empty page array is accepted as an empty list.
        return UserLibraryQuery.Books(cursor!!, page!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: UserLibraryQuery.Books) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: UserLibraryQuery.Books) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("page")
        BookItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)
    }
}
