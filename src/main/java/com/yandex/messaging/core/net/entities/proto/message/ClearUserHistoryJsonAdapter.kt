/*
 * Converts ClearUserHistory to and from a JSON object with the single key ChatId. The only
 * property has no default, so no bit mask or reflective constructor is needed.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ClearUserHistoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClearUserHistory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ChatId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "chatId")
    /**
     * If the key is repeated, the last value wins. An explicit null throws unexpectedNull, a
     * missing key throws missingProperty, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): ClearUserHistory {
        reader.beginObject()
        var chatId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> chatId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatId",
                    "ChatId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClearUserHistory(
            chatId = chatId ?: throw Util.missingProperty("chatId", "ChatId", reader)
        )
    }

    /**
     * A null value is rejected here; wrapping the adapter with nullSafe lets null be written
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: ClearUserHistory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ChatId")
        stringAdapter.toJson(writer, value_.chatId)
        writer.endObject()
    }

    /**
     * Capacity 38 is the 21-character prefix, plus the 16-character type name, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ClearUserHistory").append(')')
    }
}
