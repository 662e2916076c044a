package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json

/** A complaint about one message: the message and the reason code (ComplaintSender fills it). */
class Report {
    @field:Json(name = "MessageRef")
    var messageRef: MessageRef? = null

    @field:Json(name = "Reason")
    var reason: Int = 0

    @field:Json(name = "UserId")
    var userId: String? = null

    @field:Json(name = "ChatId")
    var chatId: String? = null
}
