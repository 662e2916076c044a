package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.protojson.ProtoField

/**
 * The chat events a chat supports (ChatData.supportedEvents), as a flags mask at a version; the
 * mask is the one the chat view keeps (ChatEventsFlags.from). Written from its caller (ChatUpdater).
 */
class ChatEventTypes {
    @field:Json(name = "Types")
    @field:ProtoField(tag = 1)
    @JvmField
    var types: Long = 0

    @field:Json(name = "Version")
    @field:ProtoField(tag = 2)
    @JvmField
    var version: Long = 0
}
