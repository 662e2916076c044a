package com.yandex.messaging.core.net.entities.directives

/**
 * Sends its payload to the bot ("send_bot_request").
 */
class SendBotRequestDirective(
    val payload: Any? = null,
) : Directive(NAME) {
    companion object {
        const val NAME = "send_bot_request"
    }
}
