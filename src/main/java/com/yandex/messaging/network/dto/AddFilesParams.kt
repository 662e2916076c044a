/*
 * Request body pairing a chat id with file entries, serialized as chat_id and files.
 */
package com.yandex.messaging.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AddFilesParams(
    @Json(name = "chat_id") val chatId: String,
    @Json(name = "files") val files: List<AddFilesParam>
)
