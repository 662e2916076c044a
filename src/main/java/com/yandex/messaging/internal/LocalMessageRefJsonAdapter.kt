/*
 * Moshi adapter that reads a LocalMessageRef from one of three JSON shapes and writes it back as a
 * single scalar. A string becomes a message id, a number becomes a timestamp, and an object must
 * carry "local", with "timestamp" optional.
 */
package com.yandex.messaging.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class LocalMessageRefJsonAdapter : JsonAdapter<LocalMessageRef>() {

    override fun fromJson(reader: JsonReader): LocalMessageRef? {
        return when (reader.peek()) {
            JsonReader.Token.STRING -> {
                LocalMessageRef.ofMessageId(reader.nextString())
            }
            JsonReader.Token.BEGIN_OBJECT -> {
                var timestamp = 0L
                var local: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    // selectName returns the key's index in nameOptions, so 0 means timestamp and
                    // 1 means local; any other key throws instead of being skipped. If "timestamp"
                    // is absent, the value stays 0, so {"local": "x"} reads as a timestamp-0 ref.
                    when (reader.selectName(nameOptions)) {
                        0 -> timestamp = reader.nextLong()
                        1 -> local = reader.nextString()
                        else -> throw JsonDataException()
                    }
                }
                reader.endObject()
                // "local" must be present, but the reference is built from the timestamp alone
                local ?: throw JsonDataException()
                LocalMessageRef.fromTimestamp(timestamp)
            }
            JsonReader.Token.NUMBER -> {
                LocalMessageRef.fromTimestamp(reader.nextLong())
            }
            else -> throw JsonDataException()
        }
    }

    override fun toJson(writer: JsonWriter, value: LocalMessageRef?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        when {
            value.timestamp == 0L && value.messageId != null -> writer.value(value.messageId)
            value.timestamp != 0L && value.messageId == null -> writer.value(value.timestamp)
            else -> writer.nullValue()
        }
    }

    companion object {
        private val nameOptions = JsonReader.Options.of("timestamp", "local")
    }
}
