package com.yandex.messaging.core.net.entities.directives

/**
 * Dials a phone number ("call_phone").
 */
class CallPhoneDirective(
    val phone: String,
) : Directive(NAME) {
    companion object {
        const val NAME = "call_phone"
    }
}
