package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A user mentioned in a previewed message (UrlPreviewMessageDto.mentionedUsers). Written from its
 * caller, UrlPreview.fromResponse, which reads guid, phoneId and displayName.
 */
@JsonClass(generateAdapter = true)
data class MentionedUserDto(
    @Json(name = "guid")
    val guid: String,
    @Json(name = "phone_id")
    val phoneId: String,
    @Json(name = "display_name")
    val displayName: String,
)
