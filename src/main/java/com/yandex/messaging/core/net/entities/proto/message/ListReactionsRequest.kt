/*
 * Request to list user reactions in a chat, with optional invite hash and upper timestamp bound;
 * Moshi generates its adapter, and each property carries its JSON name and protobuf tag.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
data class ListReactionsRequest(
    @ProtoField(tag = 2) @Json(name = "ChatId") val chatId: String,
    @ProtoField(tag = 3) @Json(name = "InviteHash") val inviteHash: String?,
    @ProtoField(tag = 4) @Json(name = "Timestamp") val timestamp: Long,
    @ProtoField(tag = 5) @Json(name = "MaxTimestamp") val maxTimestamp: Long?,
    @ProtoField(tag = 6) @Json(name = "Limit") val limit: Int
)
