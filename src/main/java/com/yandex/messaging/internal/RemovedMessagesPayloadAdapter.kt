package com.yandex.messaging.internal

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.yandex.messaging.internal.entities.RemovedMessageData

/**
 * The payload left in place of a deleted message ([RemovedMessageData]) carries nothing: whatever
 * the server sends in it is skipped, and it is written as its message type alone (-1, "removed").
 */
class RemovedMessagesPayloadAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): RemovedMessageData {
        reader.skipValue()
        return RemovedMessageData()
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: RemovedMessageData) {
        writer.beginObject()
        writer.name("type").value(REMOVED_TYPE.toLong())
        writer.endObject()
    }

    private companion object {
        const val REMOVED_TYPE = -1
    }
}
