package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

/**
 * One directive of an AI bot's action or suggest button as the server sends it: its type, its name
 * and its payload, kept as sent (BotActionAnalytics reports a directive that did not parse with
 * these three). Written from its callers; names and tags in the style of AiBotAction.
 */
@JsonClass(generateAdapter = true)
data class AiBotDirective(
    @ProtoField(tag = 1)
    @Json(name = "Type")
    val type: String? = null,

    @ProtoField(tag = 2)
    @Json(name = "Name")
    val name: String? = null,

    @ProtoField(tag = 3)
    @Json(name = "Payload")
    val payload: String? = null,
)
