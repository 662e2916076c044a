package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.protojson.ProtoField

/**
 * What a history or message-info answer leaves out of each message. Written from its callers
 * (DeepSyncCallback, HistoryFetcher, MessageReactionsSync); wire names are the property names
 * capitalised, as in the entities next to this file.
 */
class MessageDataFilter {
    @field:Json(name = "OnlyTimestamps")
    @field:ProtoField(tag = 1)
    @JvmField
    var onlyTimestamps: Boolean = false

    @field:Json(name = "DropPayload")
    @field:ProtoField(tag = 2)
    @JvmField
    var dropPayload: Boolean = false
}
