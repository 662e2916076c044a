package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.protojson.ProtoField

/**
 * The answer to a [SubscriptionRequest]: a status (0 is success), the server's time in
 * microseconds, the newest message (or messages, for a subscription to several users) and an
 * error with its retry delay. Written from its callers.
 */
class SubscriptionResponse {
    @field:Json(name = "Status")
    @field:ProtoField(tag = 1)
    @JvmField
    var status: Int = 0

    @field:Json(name = "CurrentTime")
    @field:ProtoField(tag = 2)
    @JvmField
    var currentTime: Long? = null

    @field:Json(name = "LastMessage")
    @field:ProtoField(tag = 3)
    @JvmField
    var lastMessage: ServerMessage? = null

    @field:Json(name = "LastMessages")
    @field:ProtoField(tag = 4)
    @JvmField
    var lastMessages: Array<ServerMessage>? = null

    @field:Json(name = "ErrorInfo")
    @field:ProtoField(tag = 5)
    @JvmField
    var errorInfo: ErrorInfo? = null
}
