/*
 * Handles a payment result: an Error sets book.uiState to PaymentOutcome.Failed, a Success stores
 * its session and pushes it to sessionFlow and methodsFlow, and any other result is ignored.
 */
package com.yandex.payment.evsanix.select

import com.yandex.payment.sdk.core.utils.PaymentMethodUtils
import kotlinx.coroutines.flow.FlowCollector
import payment.flow.PaymentResult
import paymentsession.SessionResponse
import app.payment.state.PaymentOutcome

internal class PaymentEventCollector(private val book: Book) : FlowCollector<PaymentResult<*>> {

    override suspend fun emit(value: PaymentResult<*>) {
        if (value is PaymentResult.Error) {
            book.uiState.value = PaymentOutcome.Failed(value.error)
            return
        }
        if (value !is PaymentResult.Success) {
            return
        }
        // The session is stored before the emit so that currentSession() returns it; the cast
        // throws if the value is not a PaymentSession.
        book.setSession(value.value as SessionResponse.PaymentSession)
        book.sessionFlow.emit(book.currentSession())
        val paymentSession = value.value as SessionResponse.PaymentSession
        // Cards pass through filterSbpMethods before being paired with the session settings.
        book.methodsFlow.emit(Book.MethodsUpdate(PaymentMethodUtils.filterSbpMethods(paymentSession.cards), paymentSession.settings))
    }
}
