package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.protojson.ProtoField

/**
 * The answer to a [HistoryRequest] whose [MessageDataFilter.onlyTimestamps] is set: a status
 * (0 is success) and, per chat, the newest and the oldest message timestamps. Written from its
 * callers (OnlyTimestampsHistoryHandler, DeepSyncCallback).
 */
class OnlyTimestampsHistoryResponse {
    @field:Json(name = "Status")
    @field:ProtoField(tag = 1)
    @JvmField
    var status: Int = 0

    @field:Json(name = "Chats")
    @field:ProtoField(tag = 2)
    @JvmField
    var chats: Array<Chat?>? = null

    class Chat {
        @field:Json(name = "ChatId")
        @field:ProtoField(tag = 1)
        @JvmField
        var chatId: String = ""

        @field:Json(name = "LastMessageTimestamp")
        @field:ProtoField(tag = 2)
        @JvmField
        var lastMessageTimestamp: Long = 0L

        @field:Json(name = "MinMessageTimestamp")
        @field:ProtoField(tag = 3)
        @JvmField
        var minMessageTimestamp: Long = 0L
    }
}
