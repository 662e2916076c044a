/*
 * Serializes the variables of UserFilteredQuotesQuery, writing userLogin as a string and params
 * through LibraryCursorInputAdapter wrapped in obj().
 */
package app.graphql.adapters

import app.graphql.adapter.LibraryCursorInputAdapter
import app.queries.UserFilteredQuotesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object UserLoginAdapter : Adapter<UserFilteredQuotesQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFilteredQuotesQuery {
        // Reading is not supported, so any call throws IllegalStateException.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: UserFilteredQuotesQuery,
    ) {
        // The two pairs go into an object the caller opens and closes, since this method writes
        // only names and values.
        writer.name("userLogin")
        StringAdapter.toJson(writer,
                customScalarAdapters,
                value.userLogin)
        writer.name("params")
        LibraryCursorInputAdapter.obj().toJson(writer, customScalarAdapters, value.params)
    }
}
