/*
 * Reads and writes the user avatar object: a __typename string plus fragment fields that
 * PassportAvatarAdapter handles within the same JSON object. fromJson finds __typename, then
 * rewinds to the object's start so PassportAvatarAdapter can read it again. The reader passed in
 * must therefore support rewind, as a buffered obj(true) wrapper does.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapters2.PassportAvatarAdapter
import json.JsonWriter
import operation.UserOperation

object TypedTemplateAdapter : Adapter<UserOperation.Avatar> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserOperation.Avatar {
        var typeName: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment's fields are read from the same object.
        reader.rewind()
        val avatar = PassportAvatarAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes !! throw NullPointerException.
        return UserOperation.Avatar(typeName!!, avatar)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserOperation.Avatar) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // The avatar fragment fields are written into the same object, right after __typename.
        PassportAvatarAdapter.toJson(writer, customScalarAdapters, value.passportAvatar)
    }
}
