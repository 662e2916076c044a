package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json

/**
 * "The user has seen this chat up to [seenMarker]" (SeenMarkerSender sends it), with the chat's
 * seen-marker version and the owner's. Written from its caller; JSON names are the property names
 * capitalised, as in the other messages next to this file.
 */
data class SeenMarker(
    @field:Json(name = "ChatId")
    val chatId: String,
    @field:Json(name = "SeenMarker")
    val seenMarker: Long,
    @field:Json(name = "Version")
    val version: Long,
    @field:Json(name = "OwnerSeenMarkerVersion")
    val ownerSeenMarkerVersion: Long,
)
