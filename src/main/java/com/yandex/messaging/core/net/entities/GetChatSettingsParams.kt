/*
 * JSON request body with a required chat_id and an invite_hash that may be null.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetChatSettingsParams(
    @Json(name = "chat_id")
    val chatId: String,
    @Json(name = "invite_hash")
    val inviteHash: String?
)
