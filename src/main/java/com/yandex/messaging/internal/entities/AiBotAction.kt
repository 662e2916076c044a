/*
 * Moshi-parsed AI bot action. It has a title, an icon given by two integer fields, a list of
 * directives and a button id. errors_on_parsing is optional and is null when absent from the JSON.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.core.net.entities.directives.Directive
import com.yandex.messaging.core.net.entities.proto.message.BotRequest

@JsonClass(generateAdapter = true)
data class AiBotAction(
    @Json(name = "title") val title: String,
    @Json(name = "icon") val icon: Icon,
    @Json(name = "directives") val directives: List<Directive>,
    @Json(name = "errors_on_parsing") val errorsOnParsing: List<BotRequest.Error>? = null,
    @Json(name = "buttonId") val buttonId: String
) {
    @JsonClass(generateAdapter = true)
    data class Icon(
        @Json(name = "type") val type: Int,
        @Json(name = "value") val value: Int
    )
}
