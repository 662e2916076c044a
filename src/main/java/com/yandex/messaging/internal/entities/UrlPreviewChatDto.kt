/*
 * Holds the preview of a chat as decoded by Moshi, which maps the snake_case JSON keys onto these
 * properties through a generated adapter.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * chatId, chatName and inviteHash are non-null, so decoding fails when any of them is missing or
 * null.
 */
@JsonClass(generateAdapter = true)
data class UrlPreviewChatDto(
    @Json(name = "chat_id")
    val chatId: String,
    @Json(name = "name")
    val chatName: String,
    @Json(name = "description")
    val description: String?,
    @Json(name = "avatar_id")
    val avatarId: String?,
    @Json(name = "member_count")
    val memberCount: Int?,
    @Json(name = "invite_hash")
    val inviteHash: String,
    @Json(name = "public")
    val isPublic: Boolean?
)
