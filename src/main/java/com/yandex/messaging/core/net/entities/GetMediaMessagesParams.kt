/*
 * Request parameters serialized under snake_case keys. chatId, pivotId, prev and next are
 * required, inviteHash must be given but may be null, and types and query default to null.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetMediaMessagesParams(
    @field:Json(name = "chat_id")
    val chatId: String,
    @field:Json(name = "invite_hash")
    val inviteHash: String?,
    @field:Json(name = "pivot_id")
    val pivotId: Long,
    @field:Json(name = "prev")
    val prev: Int,
    @field:Json(name = "next")
    val next: Int,
    @field:Json(name = "types")
    val types: Array<RequestMessageType>? = null,
    @field:Json(name = "query")
    val query: String? = null
)
