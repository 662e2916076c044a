package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json

/**
 * Changes flags of one message of a chat, given by its server timestamp (UpdateFieldsRequest sends
 * it). A flag is a BoolFlag value (1 set, 2 unset); null leaves it unchanged. Written from its
 * caller; JSON names are the property names capitalised, as in the other messages next to this file.
 */
data class UpdateFields(
    @field:Json(name = "ChatId")
    val chatId: String,
    @field:Json(name = "MessageTimestamp")
    val messageTimestamp: Long,
    @field:Json(name = "IsStarred")
    val isStarred: Int? = null,
    @field:Json(name = "IsUrlPreviewDisabled")
    val isUrlPreviewDisabled: Int? = null,
)
