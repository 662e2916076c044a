/*
 * Maps ChangeChatRolesParams.Admin to and from a JSON object whose only key is users, handing that
 * value to the Moshi adapter for Users. Reading skips unknown keys and requires users to be
 * present and non-null.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeChatRolesParams_AdminJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeChatRolesParams.Admin>() {
    private val options: JsonReader.Options = JsonReader.Options.of("users")

    private val usersAdapter: JsonAdapter<ChangeChatRolesParams.Users> =
        moshi.adapter(ChangeChatRolesParams.Users::class.java, emptySet(), "users")

    override fun fromJson(reader: JsonReader): ChangeChatRolesParams.Admin {
        var users: ChangeChatRolesParams.Users? = null
        reader.beginObject()
        // The loop runs until the object closes, so users may appear anywhere among other keys.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null value here throws unexpectedNull at once, while a missing key is
                    // caught only after the loop, by missingProperty.
                    users = usersAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "users",
                        "users",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        return ChangeChatRolesParams.Admin(
            users = users ?: throw Util.missingProperty("users", "users", reader)
        )
    }

    /**
     * Writes a single users entry for each object. Passing null throws NullPointerException, as in
     * the other adapters here.
     */
    override fun toJson(writer: JsonWriter, value_: ChangeChatRolesParams.Admin?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("users")
        usersAdapter.toJson(writer, value_.users)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ChangeChatRolesParams.Admin")
        append(')')
    }
}
