/*
 * Reads and writes GetChatSettingsParams as a JSON object with the keys chat_id and invite_hash.
 * While reading, names are matched by index against options, and unknown names are skipped with
 * their values. A repeated key overwrites the earlier value. chat_id must be present and non-null,
 * while invite_hash may be absent or null and then stays null.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetChatSettingsParamsJsonAdapter(moshi: Moshi) : JsonAdapter<GetChatSettingsParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chat_id", "invite_hash")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chatId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "inviteHash")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GetChatSettingsParams").append(')')
    }

    override fun fromJson(reader: JsonReader): GetChatSettingsParams {
        var chatId: String? = null
        var inviteHash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> chatId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chatId", "chat_id", reader)
                // Unlike chat_id, a null read for invite_hash is kept rather than rejected.
                1 -> inviteHash = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing chat_id reaches here as null and throws missingProperty, so
        // {"invite_hash":"x"} fails while {"chat_id":"1"} yields a null inviteHash.
        return GetChatSettingsParams(
            chatId = chatId
                ?: throw Util.missingProperty("chatId", "chat_id", reader),
            inviteHash = inviteHash
        )
    }

    /**
     * Throws on a null value rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: GetChatSettingsParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_id")
        stringAdapter.toJson(writer, value.chatId)
        writer.name("invite_hash")
        nullableStringAdapter.toJson(writer, value.inviteHash)
        writer.endObject()
    }
}
