package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

/**
 * One button of a message's suggest buttons (SuggestButtons) as the server sends it: its text, the
 * callback data it sends back and its element id. Written from its callers (BotActionAnalytics
 * reads these three); names and tags in the style of AiBotAction and BotRequest.TextSuggestButton.
 */
@JsonClass(generateAdapter = true)
data class SuggestButton(
    @ProtoField(tag = 1)
    @Json(name = "Text")
    val text: String? = null,

    @ProtoField(tag = 2)
    @Json(name = "CallbackData")
    val callbackData: String? = null,

    @ProtoField(tag = 3)
    @Json(name = "Id")
    val elementId: String? = null,
)
