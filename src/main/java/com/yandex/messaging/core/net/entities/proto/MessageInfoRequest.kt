package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.protojson.ProtoField

/**
 * The "message_info" call of the socket protocol: one message of a chat, named by its [timestamp].
 * Written from its caller (MessageReactionsSync); wire names are the property names capitalised,
 * as in the entities next to this file.
 */
class MessageInfoRequest {
    @field:Json(name = "ChatId")
    @field:ProtoField(tag = 1)
    @JvmField
    var chatId: String? = null

    @field:Json(name = "InviteHash")
    @field:ProtoField(tag = 2)
    @JvmField
    var inviteHash: String? = null

    @field:Json(name = "Timestamp")
    @field:ProtoField(tag = 3)
    @JvmField
    var timestamp: Long = 0L

    @field:Json(name = "MessageDataFilter")
    @field:ProtoField(tag = 4)
    @JvmField
    var messageDataFilter: MessageDataFilter? = null

    @field:Json(name = "CommonFields")
    @field:ProtoField(tag = 5)
    @JvmField
    var commonFields: CommonRequestFields? = null
}
