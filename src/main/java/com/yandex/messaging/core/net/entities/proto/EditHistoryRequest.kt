package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.protojson.ProtoField

/**
 * The "edit_history" call of the socket protocol: the edits of a chat's messages made at or after
 * [minTimestamp], at most [limit] of them. Written from its caller (EditHistorySync); wire names
 * are the property names capitalised, as in the entities next to this file.
 */
class EditHistoryRequest {
    @field:Json(name = "ChatId")
    @field:ProtoField(tag = 1)
    @JvmField
    var chatId: String? = null

    @field:Json(name = "InviteHash")
    @field:ProtoField(tag = 2)
    @JvmField
    var inviteHash: String? = null

    @field:Json(name = "MinTimestamp")
    @field:ProtoField(tag = 3)
    @JvmField
    var minTimestamp: Long = 0L

    @field:Json(name = "Limit")
    @field:ProtoField(tag = 4)
    @JvmField
    var limit: Long = 0L

    @field:Json(name = "CommonFields")
    @field:ProtoField(tag = 5)
    @JvmField
    var commonFields: CommonRequestFields? = null
}
