package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo

/**
 * The server's answer to a [PostMessage]: a status code (PushMessageHandler reads 1 as success),
 * what the server stored, and a text about a failure. Written from its callers.
 */
class PostMessageResponse(
    @JvmField
    @field:Json(name = "Status")
    val status: Int = 0,
    @field:Json(name = "MessageInfo")
    val messageInfo: ServerMessageInfo? = null,
    @field:Json(name = "Details")
    val details: String? = null,
)
