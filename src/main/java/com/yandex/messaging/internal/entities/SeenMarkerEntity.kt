package com.yandex.messaging.internal.entities

/**
 * A seen marker waiting for the server's acknowledgement, kept by SeenMarkerSender in its
 * "seen_marker" store under the chat id. Written from its caller: only the members it reads.
 */
data class SeenMarkerEntity(
    val chatId: String,
    val seenMarker: Long,
    val version: Long,
    val ownerSeenMarkerVersion: Long,
)
