package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json

/**
 * Where the server put a message: its timestamp (the message's id in the chat), its sequence
 * number, its version, when it was last edited and who sent it. Written from its callers.
 */
class ServerMessageInfo(
    @field:Json(name = "Timestamp")
    val timestamp: Long = 0L,
    @field:Json(name = "SeqNo")
    val seqNo: Long = 0L,
    @field:Json(name = "Version")
    val version: Long = 0L,
    @field:Json(name = "LastEditTimestamp")
    val lastEditTimestamp: Long = 0L,
    @field:Json(name = "From")
    val from: ReducedUserInfo = ReducedUserInfo(),
    @field:Json(name = "Translation")
    val translation: Translation? = null,
)
