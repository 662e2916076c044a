/*
 * Converts UpdateOrganizationResult.Success to and from a JSON object whose only recognized key is
 * chat, delegating the nested value to Moshi's adapter for ChatData. fromJson skips any other keys
 * and fails unless chat appeared with a non-null value. toJson writes just that key.
 */
package com.yandex.messaging.domain.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.yandex.messaging.core.net.entities.ChatData

class UpdateOrganizationResult_SuccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateOrganizationResult.Success>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chat")

    private val chatDataAdapter: JsonAdapter<ChatData> = moshi.adapter(ChatData::class.java,
            emptySet(), "chat")

    override fun fromJson(reader: JsonReader): UpdateOrganizationResult.Success {
        var chat: ChatData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null chat value throws immediately; if the key repeats, the last object read
                // wins.
                0 -> chat = this.chatDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chat",
                        "chat", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unmatched names are not consumed by selectName, so the name and the value
                    // are both skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateOrganizationResult.Success(
            chat = chat ?: throw Util.missingProperty("chat", "chat", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateOrganizationResult.Success?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat")
        this.chatDataAdapter.toJson(writer, value_.chat)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity equals the label length: 21 + 32 + 1 = 54.
        val sb = StringBuilder(54)
        sb.append("GeneratedJsonAdapter(").append("UpdateOrganizationResult.Success").append(')')
        val toString = sb.toString()
        return toString
    }
}
