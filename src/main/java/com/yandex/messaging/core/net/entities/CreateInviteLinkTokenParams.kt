/*
 * Moshi JSON model whose type falls back to onetime_user_token when the constructor gets no
 * argument.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateInviteLinkTokenParams(
    @Json(name = "type") val type: String = "onetime_user_token"
)
