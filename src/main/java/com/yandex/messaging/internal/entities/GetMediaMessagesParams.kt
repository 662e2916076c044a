/*
 * Request parameters keyed by chat_id and pivot_id, with integer prev and next values. The
 * optional types and query default to null when omitted.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.core.net.entities.RequestMessageType

@JsonClass(generateAdapter = true)
internal class GetMediaMessagesParams(
    @field:Json(name = "chat_id")
    val chatId: String,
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
