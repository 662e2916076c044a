/*
 * Response body holding one required UserData object under JSON key "user".
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ResolveInviteLinkTokenResponse(
    @Json(name = "user")
    val user: UserData
)
