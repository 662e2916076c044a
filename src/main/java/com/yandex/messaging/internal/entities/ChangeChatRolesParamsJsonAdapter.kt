/*
 * Converts ChangeChatRolesParams to and from a JSON object with chat_id, roles and version,
 * passing each field to a Moshi adapter for its type, so roles goes on to the nested Roles
 * adapter. fromJson gathers values into nullable locals while it scans keys in any order. It
 * builds the object only after the whole JSON object has been consumed.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeChatRolesParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeChatRolesParams>() {
    /**
     * Indexes 0 to 2 match the when branches in fromJson. Keys outside this list are skipped
     * together with their values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chat_id", "roles", "version")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chatId")

    private val rolesAdapter: JsonAdapter<ChangeChatRolesParams.Roles> =
        moshi.adapter(ChangeChatRolesParams.Roles::class.java, emptySet(), "roles")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "version")

    override fun fromJson(reader: JsonReader): ChangeChatRolesParams {
        var chatId: String? = null
        var roles: ChangeChatRolesParams.Roles? = null
        var version: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails at once with
                    // unexpectedNull. A repeated key simply overwrites the earlier value.
                    chatId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chatId",
                        "chat_id",
                        reader
                    )
                }
                1 -> {
                    roles = rolesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "roles",
                        "roles",
                        reader
                    )
                }
                2 -> {
                    version = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "version",
                        "version",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here with missingProperty, after endObject. So a body
        // lacking version is rejected even when chat_id and roles were valid.
        return ChangeChatRolesParams(
            chatId = chatId ?: throw Util.missingProperty("chatId", "chat_id", reader),
            roles = roles ?: throw Util.missingProperty("roles", "roles", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    /**
     * Writes all three names in a fixed order. A null value is refused rather than written, so
     * callers that need null support must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ChangeChatRolesParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_id")
        stringAdapter.toJson(writer, value_.chatId)
        writer.name("roles")
        rolesAdapter.toJson(writer, value_.roles)
        writer.name("version")
        longAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChangeChatRolesParams")
        append(')')
    }
}
