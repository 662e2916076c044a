/*
 * Moshi adapter that turns a JSON object with a users array into GroupParticipantsData and back.
 * It hands each list to the adapter Moshi supplies for List<UserData>.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.yandex.messaging.core.net.entities.UserData

internal class GroupParticipantsDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GroupParticipantsData>() {
    /**
     * selectName returns index 0 for the users key; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("users")
    private val listOfUserDataAdapter: JsonAdapter<List<UserData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UserData::class.java),
            emptySet(), "users")

    /**
     * A null users value fails at once through unexpectedNull. An absent key fails after the
     * object closes, through missingProperty. A repeated users key keeps the last list read.
     */
    override fun fromJson(reader: JsonReader): GroupParticipantsData {
        var users: List<UserData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> users = listOfUserDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "users", "users", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GroupParticipantsData(
                users = users ?: throw Util.missingProperty("users", "users", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupParticipantsData?) {
        // Only non-null objects are written, and the output is always a single users field.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("users")
        listOfUserDataAdapter.toJson(writer, value.users)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GroupParticipantsData)"
    }
}
