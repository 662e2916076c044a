/*
 * Opens a payment page whose URL comes from the environment's template, filled with the
 * directive's transaction id.
 */
package com.yandex.messaging.internal.view.chat

import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.core.net.entities.directives.OpenPaymentDirective
import app.navigation3.Router
import javax.inject.Inject

internal class OpenPaymentHandler @Inject constructor(
    private val router: Router,
    private val messengerEnvironment: MessengerEnvironment,
) {
    fun openPayment(payload: OpenPaymentDirective) {
        val paymentUrlTemplate = messengerEnvironment.paymentUrl()
        // The template must contain a format specifier that accepts the transaction id.
        val url = String.format(paymentUrlTemplate, payload.transactionId)
        router.openUrl(url)
    }
}
