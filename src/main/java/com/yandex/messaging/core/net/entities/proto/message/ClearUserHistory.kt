/*
 * Carries one required chat id, read and written as JSON key ChatId and protobuf field tag 1.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
data class ClearUserHistory(
    @field:ProtoField(tag = 1)
    @field:Json(name = "ChatId")
    val chatId: String,
)
