package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A request between a chat and its bot. So far only its parts are written (server actions, text
 * suggests, errors); JSON names are those of the adapters next to this file. The request's own
 * fields are those BotMessageSender sets, in its order; their JSON names are the property names
 * capitalised, as in ClientMessage.
 */
class BotRequest(
    @field:Json(name = "ChatId")
    val chatId: String? = null,
    @field:Json(name = "Payload")
    val payload: Any? = null,
    @field:Json(name = "TextSuggest")
    val textSuggest: TextSuggest? = null,
    @field:Json(name = "MessageContext")
    val messageContext: MessageContext? = null,
    @field:Json(name = "Errors")
    val errors: Array<Error>? = null,
    @field:Json(name = "TextSuggestButton")
    val textSuggestButton: TextSuggestButton? = null,
    @field:Json(name = "ServerAction")
    val serverAction: ServerAction? = null,
) {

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
