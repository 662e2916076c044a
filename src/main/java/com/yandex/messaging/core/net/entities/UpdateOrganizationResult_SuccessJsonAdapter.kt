/*
 * Converts an UpdateOrganizationResult.Success to and from a JSON object whose only recognized key
 * is "chat". The chat value is handed to the ChatData adapter obtained from Moshi, so this class
 * handles only the surrounding object and the required-field checks.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateOrganizationResult_SuccessJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateOrganizationResult.Success>() {
    /**
     * selectName returns 0 for "chat" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chat")
    private val chatDataAdapter: JsonAdapter<ChatData> = moshi.adapter(ChatData::class.java, emptySet(), "chat")

    override fun fromJson(reader: JsonReader): UpdateOrganizationResult.Success {
        var chat: ChatData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, because chat cannot be null.
                0 -> chat = chatDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chat", "chat", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields never
                    // cause an error.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // The object is fully consumed before this check, so a missing "chat" is reported only
        // after all keys have been read.
        return UpdateOrganizationResult.Success(
            chat ?: throw Util.missingProperty("chat", "chat", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateOrganizationResult.Success?) {
        // A null Success is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat")
        chatDataAdapter.toJson(writer, value_.chat)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(54).append("GeneratedJsonAdapter(UpdateOrganizationResult.Success)").toString()
    }
}
