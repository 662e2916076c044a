/*
 * Converts the top-level data of the goal query, a single required user object. That object is
 * handed to LoyaltyLibraryAdapter2 through obj(), which opens and closes the surrounding object.
 */
package app.graphql.adapters

import app.queries.GoalQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UserAdapter3 : Adapter<GoalQuery.Data> {
    private val USER_KEYS = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GoalQuery.Data {
        var goalUser: GoalQuery.User? = null
        while (true) {
            when (reader.selectName(USER_KEYS)) {
                // A repeated user key overwrites the earlier value, so only the last one is kept.
                0 -> goalUser = LoyaltyLibraryAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If there is no user key, goalUser stays null and the !! throws NullPointerException.
        return GoalQuery.Data(
            user = goalUser!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GoalQuery.Data) {
        writer.name("user")
        LoyaltyLibraryAdapter2.obj().toJson(writer, customScalarAdapters, value.user)
    }
}
