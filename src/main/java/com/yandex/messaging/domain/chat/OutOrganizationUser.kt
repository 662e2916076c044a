/*
 * Models a user read from JSON keys guid, avatar_id and display_name; only the avatar id may be
 * null.
 */
package com.yandex.messaging.domain.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OutOrganizationUser(
    @Json(name = "guid")
    val guid: String,
    @Json(name = "avatar_id")
    val avatarId: String?,
    @Json(name = "display_name")
    val displayName: String,
)
