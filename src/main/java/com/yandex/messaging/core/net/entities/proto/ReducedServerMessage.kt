package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo

/**
 * A message in a reduced history answer: where the server put it, what the client sent, and the
 * messages it forwards, in the same form. Written from its caller (TranslationMapper reads the
 * translations of the message and its forwards); JSON names as in ServerMessage.
 */
class ReducedServerMessage(
    @field:Json(name = "ServerMessageInfo")
    val serverMessageInfo: ServerMessageInfo,
    @field:Json(name = "ClientMessage")
    val clientMessage: ClientMessage? = null,
    @field:Json(name = "ForwardedMessages")
    val forwardedMessages: List<ReducedServerMessage>? = null,
)
