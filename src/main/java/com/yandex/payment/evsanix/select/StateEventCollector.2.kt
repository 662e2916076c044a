/*
 * Routes a payment result: an Error sets book.uiState to PaymentOutcome.Failed rather than calling
 * showError, and a Success is handled as a PaymentAction.
 */
package com.yandex.payment.evsanix.select

import kotlinx.coroutines.flow.FlowCollector
import payment.flow.PaymentAction
import payment.flow.PaymentResult
import app.payment.state.PaymentOutcome

internal class StateEventCollector(private val book: Book) : FlowCollector<PaymentResult<*>> {

    override suspend fun emit(value: PaymentResult<*>) {
        if (value is PaymentResult.Error) {
            book.uiState.value = PaymentOutcome.Failed(value.error)
        } else if (value is PaymentResult.Success) {
            // Throws ClassCastException if the success value is not a PaymentAction.
            book.handlePaymentAction(value.value as PaymentAction)
        }
    }
}
