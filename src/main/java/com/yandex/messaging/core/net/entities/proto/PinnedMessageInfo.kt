package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json

/**
 * A chat's pinned message as the server reports it: the pinned message's timestamp (0 when
 * nothing is pinned) and when pinning last changed. Written from its callers
 * (PinnedMessageController, ChatHistoryComparator); JSON names are the property names capitalised,
 * as in the entities next to this file.
 */
class PinnedMessageInfo(
    @field:Json(name = "Timestamp")
    val timestamp: Long = 0,
    @field:Json(name = "LastActionTs")
    val lastActionTs: Long = 0,
)
