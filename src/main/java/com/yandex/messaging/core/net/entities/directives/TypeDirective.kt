package com.yandex.messaging.core.net.entities.directives

/**
 * Sends its text as an ordinary message ("type").
 */
class TypeDirective(
    val text: String,
) : Directive(NAME) {
    companion object {
        const val NAME = "type"
    }
}
