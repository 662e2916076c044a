package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json

/** Pins the message of a chat given by its server timestamp (PinnedMessageController fills it). */
class PinMessage {
    @field:Json(name = "ChatId")
    var chatId: String? = null

    @field:Json(name = "Timestamp")
    var timestamp: Long = 0L
}
