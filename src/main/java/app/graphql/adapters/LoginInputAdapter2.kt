/*
 * Serializes the variables of UserLibraryQuery: login as a string, and params as an object through
 * LibraryPageInputAdapter. It only writes and never reads.
 */
package app.graphql.adapters

import app.graphql.adapter.LibraryPageInputAdapter
import app.queries.UserLibraryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LoginInputAdapter2 : Adapter<UserLibraryQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLibraryQuery {
        // Variables are only sent, so any attempt to parse them from a response fails at once with
        // this exception.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLibraryQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLibraryQuery) {
        // Names are written without beginObject, so the surrounding variables object must already
        // be open when toJson is called.
        writer.name("login")
        StringAdapter.toJson(writer, customScalarAdapters, value.login)
        writer.name("params")
        LibraryPageInputAdapter.obj().toJson(writer, customScalarAdapters, value.params)
    }
}
