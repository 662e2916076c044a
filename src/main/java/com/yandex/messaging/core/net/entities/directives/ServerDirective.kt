package com.yandex.messaging.core.net.entities.directives

/**
 * A directive the server handles: it goes back to the bot as a server action with its name and
 * arguments (the payload as JSON text). Its JSON type is "server_action".
 */
class ServerDirective(
    name: String,
    val args: String? = null,
) : Directive(name, args) {
    companion object {
        const val TYPE = "server_action"
    }
}
