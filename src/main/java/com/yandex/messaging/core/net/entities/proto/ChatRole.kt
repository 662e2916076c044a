package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.protojson.ProtoField

/**
 * The user's own role in a chat as the sync protocol sends it (ChatHistoryResponse.myRole): the
 * role and rights mask at a version, and the profile the user acts in. Written from its callers
 * (MessageHistorySyncer, ChatRightsStorage, ChatUpdater, ChatHistoryComparator).
 */
class ChatRole {
    @field:Json(name = "Role")
    @field:ProtoField(tag = 1)
    @JvmField
    var role: Int = 0

    @field:Json(name = "Rights")
    @field:ProtoField(tag = 2)
    @JvmField
    var rights: Int = 0

    @field:Json(name = "Version")
    @field:ProtoField(tag = 3)
    @JvmField
    var version: Long = 0

    @field:Json(name = "ProfileId")
    @field:ProtoField(tag = 4)
    @JvmField
    var profileId: String? = null

    @field:Json(name = "IsTransient")
    @field:ProtoField(tag = 5)
    @JvmField
    var isTransient: Boolean? = null
}
