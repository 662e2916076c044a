/*
 * Request body carrying the chat id, written to JSON under the key chat_id.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivateChatRequestParams(
    @Json(name = "chat_id")
    val chatId: String
)
