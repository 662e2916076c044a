/*
 * Immutable value holding a chat id, a timestamp, a version and a nullable Translation. The Json
 * names set its JSON keys, and the ProtoField tags number the same four fields from 1 to 4.
 */
package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField
import com.yandex.messaging.core.net.entities.proto.message.Translation

@JsonClass(generateAdapter = true)
data class TranslationWithRef(
    @ProtoField(tag = 1)
    @Json(name = "ChatId")
    val chatId: String,
    @ProtoField(tag = 2)
    @Json(name = "Timestamp")
    val timestamp: Long,
    @ProtoField(tag = 3)
    @Json(name = "Version")
    val version: Long,
    @ProtoField(tag = 4)
    @Json(name = "Translation")
    val translation: Translation?
)
