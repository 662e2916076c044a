package com.yandex.messaging.core.net.entities.directives

/**
 * Opens the private chat with a bot ("open_bot").
 */
class OpenBotDirective(
    val botId: String,
) : Directive(NAME) {
    companion object {
        const val NAME = "open_bot"
    }
}
