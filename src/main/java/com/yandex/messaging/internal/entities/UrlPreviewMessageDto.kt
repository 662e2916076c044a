/*
 * Holds one message from a URL preview JSON payload: its chat, text and timestamp, plus optional
 * mentioned users and sender.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlPreviewMessageDto(
    @Json(name = "chat")
    val chat: UrlPreviewChatDto,
    @Json(name = "text")
    val text: String,
    @Json(name = "timestamp")
    val timestamp: Long,
    @Json(name = "mentioned_users")
    val mentionedUsers: List<MentionedUserDto>?,
    @Json(name = "user")
    val user: UrlPreviewUserDto?,
)
