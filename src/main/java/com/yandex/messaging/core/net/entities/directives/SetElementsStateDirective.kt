package com.yandex.messaging.core.net.entities.directives

/**
 * Changes the state of the message's elements ("set_elements_state"); no caller reads a field.
 */
class SetElementsStateDirective(
    val payload: Any? = null,
) : Directive(NAME) {
    companion object {
        const val NAME = "set_elements_state"
    }
}
