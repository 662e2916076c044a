package com.yandex.messaging.core.net.entities.directives

/**
 * Opens the payment page of a transaction ("open_payment").
 */
class OpenPaymentDirective(
    val transactionId: String,
) : Directive(NAME) {
    companion object {
        const val NAME = "open_payment"
    }
}
