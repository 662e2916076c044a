package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.protojson.ProtoField

/**
 * The answer to a [HistoryRequest]: a status (0 is success) and the chats' histories. Written
 * from its callers (HistoryHandler, ChatHistoryLoader, MessageHistorySyncer).
 */
class HistoryResponse {
    @field:Json(name = "Status")
    @field:ProtoField(tag = 1)
    @JvmField
    var status: Int = 0

    @field:Json(name = "Chats")
    @field:ProtoField(tag = 2)
    @JvmField
    var chats: Array<ChatHistoryResponse?>? = null
}
