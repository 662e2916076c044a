/*
 * Reads and writes the Data root of StatisticsQuery, whose one required field, user, is read and
 * written by LoyaltyAdapter3 inside an obj() wrapper.
 */
package app.graphql.adapters

import app.queries.StatisticsQuery.Data
import app.queries.StatisticsQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UserAdapter2 : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var user: User? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() makes LoyaltyAdapter3 see the user value as a whole JSON object, opened
                // before its call and closed after it.
                0 -> user  = LoyaltyAdapter3.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response with no user field makes user!! throw instead of returning a Data with no
        // user.
        return Data(
                user = user!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("user")
        LoyaltyAdapter3.obj().toJson(writer, customScalarAdapters, value.user)
    }
}
