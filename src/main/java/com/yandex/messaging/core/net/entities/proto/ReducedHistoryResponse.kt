package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.protojson.ProtoField

/**
 * The answer to a [HistoryRequest] read as reduced messages (ReducedHistoryHandler): a status,
 * 0 being success, and the chats' histories, each message in the reduced form. Written from its
 * callers: only what they read is here; names as in [HistoryResponse].
 */
class ReducedHistoryResponse {
    @field:Json(name = "Status")
    @field:ProtoField(tag = 1)
    @JvmField
    var status: Int = 0

    @field:Json(name = "Chats")
    @field:ProtoField(tag = 2)
    @JvmField
    var chats: Array<Chat?>? = null

    /** One chat's history in the answer. */
    class Chat {
        @field:Json(name = "ChatId")
        @field:ProtoField(tag = 1)
        @JvmField
        var chatId: String = ""

        @field:Json(name = "Messages")
        @field:ProtoField(tag = 3)
        @JvmField
        var messages: Array<OutMessage?>? = null
    }

    /** One message of the history. */
    class OutMessage {
        @field:Json(name = "ServerMessage")
        @field:ProtoField(tag = 1)
        @JvmField
        var serverMessage: ReducedServerMessage? = null
    }
}
