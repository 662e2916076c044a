/*
 * Describes a user in URL preview JSON, where guid and display_name are non-null and avatar_id,
 * gender, phone_id and last_seen may be null.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlPreviewUserDto(
    @Json(name = "guid")
    val guid: String,
    @Json(name = "display_name")
    val displayName: String,
    @Json(name = "avatar_id")
    val avatarId: String?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "phone_id")
    val phoneId: String?,
    @Json(name = "last_seen")
    val lastSeen: Long?,
)
