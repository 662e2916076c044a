/*
 * Models a server notification with optional text plus chat, recipient and payload identifiers,
 * mapped to JSON keys and ProtoField tags.
 */
package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
class ServerNotification(
    @field:Json(name = "Text")@ProtoField(tag = 1) val text: Text?,
    @field:Json(name = "ChatId")@ProtoField(tag = 101) val chatId: String,
    @field:Json(name = "ToGuid")@ProtoField(tag = 102) val toGuid: String,
    @field:Json(name = "PayloadId")@ProtoField(tag = 103) val payloadId: String
) {
    /**
     * Starts as null and, unlike the constructor fields, has no JSON name annotation or ProtoField
     * tag.
     */
    var timestampMs: Long? = null

    @JsonClass(generateAdapter = true)
    data class Text(
        @Json(name = "NotificationText")@ProtoField(tag = 1) val notificationText: String
    )
}
