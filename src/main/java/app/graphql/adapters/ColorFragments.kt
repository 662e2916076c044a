/*
 * Reads and writes the top-level data of UserFilteredQuotesQuery. The user object goes to
 * QuotesAdapter2, wrapped by obj(), which begins and ends the JSON object around it.
 */
package app.graphql.adapters

import app.queries.UserFilteredQuotesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The data of [UserFilteredQuotesQuery]: its one required "user".
 */
object ColorFragments : Adapter<UserFilteredQuotesQuery.Data> {
    private val RESPONSE_NAMES = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFilteredQuotesQuery.Data {
        var user: UserFilteredQuotesQuery.User? = null
        // Loops until selectName returns something other than 0, which happens once no further
        // user key is found.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> user = QuotesAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without user makes the !! throw.
        return UserFilteredQuotesQuery.Data(user = user!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFilteredQuotesQuery.Data) {
        writer.name("user")
        QuotesAdapter2.obj().toJson(writer, customScalarAdapters, value.user)
    }
}
