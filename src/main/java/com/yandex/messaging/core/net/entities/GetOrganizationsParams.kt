/*
 * Moshi request body listing organization ids to fetch, with an optional chat id.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetOrganizationsParams(
    @Json(name = "organization_ids") val ids: List<Long>,
    @Json(name = "chat_id") val chatId: String?,
)
