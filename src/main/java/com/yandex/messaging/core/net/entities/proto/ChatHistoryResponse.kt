package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.protojson.ProtoField

/**
 * A chat history answer of the sync protocol; [OutMessage] is one message it carries. The fields
 * are written from the callers that read them (ChatHistoryLoader, HistoryLoader,
 * ServerMessageLoader), named as in [HistoryResponse].
 */
class ChatHistoryResponse {
    @field:Json(name = "ChatId")
    @field:ProtoField(tag = 1)
    @JvmField
    var chatId: String = ""

    @field:Json(name = "ChatInfo")
    @field:ProtoField(tag = 2)
    @JvmField
    var chatInfo: ChatInfo? = null

    @field:Json(name = "Messages")
    @field:ProtoField(tag = 3)
    @JvmField
    var messages: Array<OutMessage>? = null

    /** The thread's parent message, for a thread chat. */
    @field:Json(name = "ThreadParentMessage")
    @field:ProtoField(tag = 4)
    @JvmField
    var threadParentMessage: ServerMessage? = null

    /** The user's own role and rights in the chat. */
    @field:Json(name = "MyRole")
    @field:ProtoField(tag = 5)
    @JvmField
    var myRole: ChatRole? = null

    /** The chat's own data in a history answer. */
    class ChatInfo {
        @field:Json(name = "ParticipantsCount")
        @field:ProtoField(tag = 1)
        @JvmField
        var participantsCount: Long = 0

        @field:Json(name = "Name")
        @field:ProtoField(tag = 2)
        @JvmField
        var name: String? = null
    }

    /** One message of the history. */
    class OutMessage {
        @field:Json(name = "ServerMessage")
        @field:ProtoField(tag = 1)
        @JvmField
        var serverMessage: ServerMessage? = null
    }
}
