/*
 * Holds text and a list of directives. errors_on_parsing and button_id are optional and default to
 * null when the JSON leaves them out.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.core.net.entities.directives.Directive
import com.yandex.messaging.core.net.entities.proto.message.BotRequest

@JsonClass(generateAdapter = true)
data class Suggest(
    @Json(name = "text") val text: String,
    @Json(name = "directives") val directives: List<Directive>,
    @Json(name = "errors_on_parsing") val errorsOnParsing: List<BotRequest.Error>? = null,
    @Json(name = "button_id") val buttonId: String? = null
)
