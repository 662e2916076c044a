package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage

/**
 * The request that carries one client message to the server; [requestId] is the connection's
 * request number, which the answer (a [PostMessageResponse]) repeats. Written from its caller
 * (PushMessageHandler).
 */
class PostMessage(
    @field:Json(name = "ClientMessage")
    val clientMessage: ClientMessage?,
    @field:Json(name = "RequestId")
    val requestId: Int,
)
