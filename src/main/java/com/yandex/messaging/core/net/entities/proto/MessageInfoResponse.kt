package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.protojson.ProtoField

/**
 * The answer to a [MessageInfoRequest]: a status (0 is success), the message and the reaction
 * types the user has set on it. Written from its callers (MessageInfoHandler,
 * MessageReactionsSync); wire names are the property names capitalised, as in the entities next
 * to this file.
 */
class MessageInfoResponse {
    @field:Json(name = "Status")
    @field:ProtoField(tag = 1)
    @JvmField
    var status: Int = 0

    @field:Json(name = "Message")
    @field:ProtoField(tag = 2)
    @JvmField
    var message: Message? = null

    @field:Json(name = "MyReactions")
    @field:ProtoField(tag = 3)
    @JvmField
    var myReactions: IntArray? = null

    /** The message as the server keeps it. */
    class Message {
        @field:Json(name = "ServerMessage")
        @field:ProtoField(tag = 1)
        @JvmField
        var serverMessage: ServerMessage? = null
    }
}
