package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json

/** A "the user is typing" notice for one chat (TypingNotifier sends it). */
data class Typing(
    @field:Json(name = "ChatId")
    val chatId: String,
)
