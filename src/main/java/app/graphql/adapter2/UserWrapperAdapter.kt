/*
 * Reads and writes the top-level data of the user query, whose one field user goes through
 * UserAvatarAdapter inside the object that obj() opens. In this wrapper the field is nullable, so
 * no value is required.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter
import operation.UserOperation

object UserWrapperAdapter : Adapter<UserOperation.Data> {
    private val FIELD_NAMES = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserOperation.Data {
        var user: UserOperation.User? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> user = UserAvatarAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A JSON null for user, or no user key at all, gives Data(null) instead of an exception.
        return UserOperation.Data(user)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserOperation.Data) {
        writer.name("user")
        // A null user is written as "user": null, not omitted.
        UserAvatarAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
}
