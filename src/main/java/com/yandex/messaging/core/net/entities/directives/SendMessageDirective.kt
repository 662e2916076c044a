package com.yandex.messaging.core.net.entities.directives

/**
 * Sends a text message with the button's callback data ("send_message").
 */
class SendMessageDirective(
    val text: String,
    val callbackData: Any? = null,
) : Directive(NAME) {
    companion object {
        const val NAME = "send_message"
    }
}
