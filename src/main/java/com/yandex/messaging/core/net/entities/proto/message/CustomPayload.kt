package com.yandex.messaging.core.net.entities.proto.message

import com.yandex.messaging.core.net.entities.directives.Button

/**
 * The custom payload an outgoing message carries: an event with the client that sends it, or the
 * callback data of a bot button.
 */
class CustomPayload {
    @JvmField
    var event: String? = null

    @JvmField
    var client: Client? = null

    @JvmField
    var callbackData: Any? = null

    /** A bot message's action buttons, listed under its text (ChatActionsViewHolder); null when it has none. */
    @JvmField
    var actions: Array<Button?>? = null

    /** The support context sent with a "chat_open" event (ChatOpenEventReporter), if any. */
    @JvmField
    var context: Any? = null

    fun setCallbackData(data: Any) {
        callbackData = data
    }

    /** The sending client; the user agent travels as "ua" (see CustomPayload_ClientJsonAdapter). */
    data class Client(
        val serviceName: String? = null,
        val userAgent: String? = null,
        val locale: String? = null,
        val target: String? = null,
    )
}
