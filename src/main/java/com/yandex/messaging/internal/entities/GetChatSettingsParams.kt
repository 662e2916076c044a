/*
 * Request parameters that name one chat by its id under chat_id.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetChatSettingsParams(
    @Json(name = "chat_id") val chatId: String
)
