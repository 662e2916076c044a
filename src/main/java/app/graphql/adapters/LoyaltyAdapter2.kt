/*
 * Reads and writes the User object of AchievementSectionsQuery, which holds a single required
 * loyalty object read and written by AchievementsAdapter3 through an obj() wrapper.
 */
package app.graphql.adapters

import app.queries.AchievementSectionsQuery.Loyalty
import app.queries.AchievementSectionsQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LoyaltyAdapter2 : Adapter<User> {
    private val RESPONSE_NAMES = listOf("loyalty")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
        var loyalty: Loyalty? = null
        // The loop keeps asking selectName for the next listed name, so loyalty is found wherever
        // it sits in the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> loyalty  = AchievementsAdapter3.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response lacking loyalty makes the !! throw, so any User returned here has it set.
        return User(
                loyalty = loyalty!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
        writer.name("loyalty")
        AchievementsAdapter3.obj().toJson(writer, customScalarAdapters, value.loyalty)
    }
}
