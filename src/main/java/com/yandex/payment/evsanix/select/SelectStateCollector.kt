/*
 * Routes a payment result: an Error goes to book.showError, a Success has its value cast to
 * PaymentAction and passed to handlePaymentAction, and other results are dropped.
 */
package com.yandex.payment.evsanix.select

import kotlinx.coroutines.flow.FlowCollector
import payment.flow.PaymentAction
import payment.flow.PaymentResult

internal class SelectStateCollector(private val book: Book) : FlowCollector<PaymentResult<*>> {

    override suspend fun emit(value: PaymentResult<*>) {
        if (value is PaymentResult.Error) {
            book.showError(value.error)
        } else if (value is PaymentResult.Success) {
            // The cast throws ClassCastException if the success value is not a PaymentAction.
            book.handlePaymentAction(value.value as PaymentAction)
        }
    }
}
