package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.protojson.ProtoField

/**
 * The answer to a [HistoryRequest] read as reduced messages (ReducedHistoryHandler): a status,
 * 0 being success. Written from its callers: only what they read is here.
 */
class ReducedHistoryResponse {
    @field:Json(name = "Status")
    @field:ProtoField(tag = 1)
    @JvmField
    var status: Int = 0
}
