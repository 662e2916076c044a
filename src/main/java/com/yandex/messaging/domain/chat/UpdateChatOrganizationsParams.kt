/*
 * Pairs a chat id with a numeric organization id, read and written as JSON keys chat and
 * organization_id.
 */
package com.yandex.messaging.domain.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateChatOrganizationsParams(
    @Json(name = "chat") val chatId: String,
    @Json(name = "organization_id") val orgId: Long
)
