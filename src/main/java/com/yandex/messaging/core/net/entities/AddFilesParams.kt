/*
 * Request body naming a chat and the list of file locations to add to it.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFilesParams(
    @Json(name = "chat_id")
    val chatId: String,
    @Json(name = "files")
    val files: List<AddFilesParam>
)
