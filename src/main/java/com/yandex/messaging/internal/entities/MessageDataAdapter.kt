package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads a [MessageData] from its JSON object by the message type number under "type" (the numbers
 * SendTimeProfiler names): the payload class of that type with its fields under their property
 * names; a type with no class of its own reads as a plain [MessageData]. Writes the payload's own
 * class.
 */
class MessageDataAdapter private constructor(
    private val moshi: Moshi,
    private val plainAdapter: JsonAdapter<MessageData>,
) : JsonAdapter<MessageData>() {

    override fun fromJson(reader: JsonReader): MessageData? {
        val json = reader.readJsonValue() as? Map<*, *> ?: return null
        val type = (json["type"] as? Number)?.toInt()
        val payloadClass = TYPES[type] ?: return plainAdapter.fromJsonValue(json)
        return moshi.adapter(payloadClass).fromJsonValue(json)
    }

    override fun toJson(writer: JsonWriter, value: MessageData?) {
        if (value == null || value.javaClass == MessageData::class.java) {
            plainAdapter.toJson(writer, value)
            return
        }
        @Suppress("UNCHECKED_CAST")
        (moshi.adapter(value.javaClass) as JsonAdapter<MessageData>).toJson(writer, value)
    }

    companion object {
        private val TYPES: Map<Int, Class<out MessageData>> = mapOf(
            -1 to RemovedMessageData::class.java,
            1 to ImageMessageData::class.java,
            4 to StickerMessageData::class.java,
            6 to FileMessageData::class.java,
            8 to UnsupportedMessageData::class.java,
            10 to GalleryMessageData::class.java,
            11 to VoiceMessageData::class.java,
        ) + (101..110).associateWith { TechBaseMessage::class.java }

        @JvmField
        val FACTORY: Factory = object : Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                if (Types.getRawType(type) != MessageData::class.java) return null
                return MessageDataAdapter(moshi, moshi.nextAdapter(this, type, annotations))
            }
        }
    }
}
