package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

/**
 * The support context the host app hands to a chat with the support bot (ChatOpenArguments'
 * supportContextJson): a JSON object the messenger does not interpret; it is read whole and sent
 * back unchanged with the "chat_open" event.
 */
class MessengerSupportContext(val values: Map<String, Any?>) {

    companion object {
        fun adapterFactory(): JsonAdapter.Factory = JsonAdapter.Factory { type, _, moshi ->
            if (Types.getRawType(type) != MessengerSupportContext::class.java) return@Factory null
            val objectAdapter = moshi.adapter(Any::class.java)
            object : JsonAdapter<MessengerSupportContext>() {
                override fun fromJson(reader: JsonReader): MessengerSupportContext? {
                    val json = reader.readJsonValue() as? Map<*, *> ?: return null
                    return MessengerSupportContext(json.entries.associate { it.key.toString() to it.value })
                }

                override fun toJson(writer: JsonWriter, value: MessengerSupportContext?) {
                    objectAdapter.toJson(writer, value?.values)
                }
            }
        }
    }
}
