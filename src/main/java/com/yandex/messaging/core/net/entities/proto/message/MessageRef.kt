package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.yandex.messaging.protojson.ProtoField

/**
 * A message of the protocol named by its chat and its server timestamp. Equal refs name the same
 * message, so a ref serves as a map key.
 */
data class MessageRef(
    @field:ProtoField(tag = 1)
    @field:Json(name = "ChatId")
    var chatId: String? = null,
    @field:ProtoField(tag = 2)
    @field:Json(name = "Timestamp")
    var timestamp: Long = 0L,
) {
    companion object {
        @JvmStatic
        fun make(chatId: String, timestamp: Long): MessageRef = MessageRef(chatId, timestamp)
    }
}
