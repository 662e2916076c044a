/*
 * Describes a chat shown in a URL preview, with an adapter generated by Moshi. The fields chat_id,
 * name and invite_hash must be present and non-null, while the others may be absent or null.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlPreviewChatDto(
    @Json(name = "chat_id") val chatId: String,
    @Json(name = "name") val chatName: String,
    @Json(name = "description") val description: String?,
    @Json(name = "avatar_id") val avatarId: String?,
    @Json(name = "member_count") val memberCount: Int?,
    @Json(name = "invite_hash") val inviteHash: String,
    @Json(name = "public") val isPublic: Boolean?,
)
