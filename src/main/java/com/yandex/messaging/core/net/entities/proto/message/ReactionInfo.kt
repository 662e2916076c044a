package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.yandex.messaging.protojson.ProtoField

/**
 * One reaction type on a message and how many users set it. Written from its callers
 * (MessageReactionsSync, the reactions chooser); JSON names are the property names capitalised,
 * as in the other messages next to this file.
 */
class ReactionInfo {
    @field:Json(name = "Type")
    @field:ProtoField(tag = 1)
    @JvmField
    var type: Int = 0

    @field:Json(name = "Count")
    @field:ProtoField(tag = 2)
    @JvmField
    var count: Int = 0
}
