/*
 * Converts the user object of GoalQuery to and from JSON. It holds a loyalty part and a library
 * part, which GoalsAdapter and BooksSummaryAdapter decode and encode.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2
import app.queries.GoalQuery.Library
import app.queries.GoalQuery.Loyalty
import app.queries.GoalQuery.User

object LoyaltyLibraryAdapter2 : Adapter<User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : User {
        var loyalty: Loyalty? = null
        var library: Library? = null

        while (true) {
            // Keys may arrive in any order because each index from selectName picks the matching
            // slot. A later duplicate key overwrites the earlier value.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> loyalty = GoalsAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> library = BooksSummaryAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required; if either key was absent from the object, the !! throws
        // NullPointerException instead of building a partial User.
        return User(
            loyalty = loyalty!!,
            library = library!!,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: User) {
        // Output order is fixed as loyalty then library, whatever order the keys were read in.
        writer.name("loyalty")
        GoalsAdapter.obj().toJson(writer, customScalarAdapters, value.loyalty)
        writer.name("library")
        BooksSummaryAdapter.obj().toJson(writer, customScalarAdapters, value.library)
    }

    /**
     * The position of each name is the index that the when branches above test, so reordering this
     * list silently swaps the fields.
     */
    private val FIELD_NAMES: List<String> = listOf("loyalty", "library")
}
