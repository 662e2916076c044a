package com.yandex.messaging.core.net.entities.directives

/**
 * A bot message's button: the title shown, the text sent (the title when absent), and its payload
 * (a map whose "callback_data" entry travels with the sent message), and the address a link button opens. JSON names are the property names.
 */
class Button(
    val title: String? = null,
    val text: String? = null,
    val payload: Any? = null,
    val url: String? = null,
)
