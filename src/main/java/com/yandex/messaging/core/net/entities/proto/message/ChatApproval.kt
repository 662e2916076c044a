package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json

/** Approves a chat with the user (ChatApprovalSender fills it). */
class ChatApproval {
    @field:Json(name = "ChatId")
    var chatId: String? = null
}
