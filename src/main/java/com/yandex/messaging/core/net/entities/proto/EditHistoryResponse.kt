package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.protojson.ProtoField

/**
 * The answer to an [EditHistoryRequest]: a status (0 is success) and the edited messages as they
 * now stand. Written from its callers (EditHistoryHandler, EditHistorySync).
 */
class EditHistoryResponse {
    @field:Json(name = "Status")
    @field:ProtoField(tag = 1)
    @JvmField
    var status: Int = 0

    @field:Json(name = "Messages")
    @field:ProtoField(tag = 2)
    @JvmField
    var messages: Array<ChatHistoryResponse.OutMessage>? = null
}
