/*
 * Request body naming the files to share, the source and target chat ids, and an optional
 * invite_hash.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShareFileParams(
    @Json(name = "file_ids")
    val fileIds: Array<String>,
    @Json(name = "share_chat_id")
    val originalChatId: String,
    @Json(name = "chat_id")
    val newChatId: String,
    @Json(name = "invite_hash")
    val inviteHash: String? = null
)
