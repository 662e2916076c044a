/*
 * Converts UpdateChatOrganizationsParams to and from a two-key JSON object with Moshi. fromJson
 * gathers chat and organization_id into nullable locals in any order, ignoring unknown keys, and
 * requires both before constructing the result. toJson always emits both keys, with the id as a
 * JSON number.
 */
package com.yandex.messaging.domain.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateChatOrganizationsParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateChatOrganizationsParams>() {
    /**
     * Indexes from selectName follow this order: 0 for chat, 1 for organization_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chat",
        "organization_id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "chatId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "orgId")

    override fun fromJson(reader: JsonReader): UpdateChatOrganizationsParams {
        var chatId: String? = null
        var orgId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> chatId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatId",
                        "chat", reader)

                // A JSON null for organization_id is rejected; a repeated key keeps the last value
                // read.
                1 -> orgId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orgId",
                        "organization_id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is still pending after selectName, so it is skipped
                    // before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field the loop left null means its key was absent, which throws rather than
        // defaulting.
        return UpdateChatOrganizationsParams(
            chatId = chatId ?: throw Util.missingProperty("chatId", "chat", reader),
            orgId = orgId ?: throw Util.missingProperty("orgId", "organization_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateChatOrganizationsParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat")
        this.stringAdapter.toJson(writer, value_.chatId)
        writer.name("organization_id")
        this.longAdapter.toJson(writer, value_.orgId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity equals the label length: 21 + 29 + 1 = 51.
        val sb = StringBuilder(51)
        sb.append("GeneratedJsonAdapter(").append("UpdateChatOrganizationsParams").append(')')
        val toString = sb.toString()
        return toString
    }
}
