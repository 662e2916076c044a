/*
 * Reads and writes GetChatSettingsParams as a JSON object with the single key "chat_id", which
 * maps to the chatId property. Parsing walks all keys and skips unknown ones together with their
 * values. It throws if chat_id is null or absent. Writing rejects a null value instead of emitting
 * JSON null.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetChatSettingsParamsJsonAdapter(moshi: Moshi) : JsonAdapter<com.yandex.messaging.internal.entities.GetChatSettingsParams>() {

    private val options: JsonReader.Options = JsonReader.Options.of("chat_id")


    /**
     * The third argument is the property name chatId, not the JSON key, which comes from options.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chatId")


    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GetChatSettingsParams").append(')')
    }


    override fun fromJson(reader: JsonReader): com.yandex.messaging.internal.entities.GetChatSettingsParams {
        var chatId: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Error reports name both the property chatId and the JSON key chat_id.
                    chatId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatId", "chat_id", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return com.yandex.messaging.internal.entities.GetChatSettingsParams(
            chatId = chatId ?: throw Util.missingProperty("chatId", "chat_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: com.yandex.messaging.internal.entities.GetChatSettingsParams?) {
        // Callers that may pass null must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_id")
        stringAdapter.toJson(writer, value_.chatId)
        writer.endObject()
    }
}
