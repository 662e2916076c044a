package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A request between a chat and its bot. So far only its parts are written (server actions, text
 * suggests, errors); JSON names are those of the adapters next to this file.
 */
class BotRequest {

    @JsonClass(generateAdapter = true)
    data class ServerAction(
        @Json(name = "Name") val name: String,
        @Json(name = "Payload") val payload: String? = null,
    )

    @JsonClass(generateAdapter = true)
    data class TextSuggestButton(
        @Json(name = "Text") val text: String,
        @Json(name = "CallbackData") val callbackData: String? = null,
    )

    @JsonClass(generateAdapter = true)
    class TextSuggest(
        @Json(name = "Buttons") val buttons: Array<TextSuggestButton>? = null,
    )

    /** What went wrong with a request; at most one part is expected to be set. */
    @JsonClass(generateAdapter = true)
    data class Error(
        @Json(name = "UnsupportedDirective") val unsupportedDirective: UnsupportedDirective? = null,
        @Json(name = "InvalidDirectivePayload") val invalidDirectivePayload: InvalidDirectivePayload? = null,
        @Json(name = "ClientError") val clientError: ClientError? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class UnsupportedDirective(@Json(name = "Name") val name: String)

        @JsonClass(generateAdapter = true)
        data class InvalidDirectivePayload(@Json(name = "Name") val name: String)

        @JsonClass(generateAdapter = true)
        data class ClientError(@Json(name = "Message") val message: String)
    }
}
