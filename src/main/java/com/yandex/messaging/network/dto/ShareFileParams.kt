/*
 * Moshi-mapped body listing file ids, with originalChatId sent as share_chat_id and newChatId as
 * chat_id.
 */
package com.yandex.messaging.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShareFileParams(
    @Json(name = "file_ids")
    val fileIds: Array<String>,
    @Json(name = "share_chat_id")
    val originalChatId: String,
    @Json(name = "chat_id")
    val newChatId: String
)
