/*
 * Applies a chosen payment method's session to the book: challenge or split methods are skipped, a
 * null session calls book.onNoSession(), and otherwise the session is stored and emitted with its
 * filtered cards and settings.
 */
package com.yandex.payment.evsanix.select

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.PaymentMethodUtils
import kotlinx.coroutines.CoroutineScope
import paymentsession.SessionResponse

internal class SelectPaymentMethodLambda(
    private val paymentMethod: PaymentMethod,
    private val session: SessionResponse.PaymentSession?,
    private val book: Book,
) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        // Nothing to do for challenge or split methods
        if (PaymentMethodUtils.isChallengeOrSplit(paymentMethod)) {
            return
        }
        if (session == null) {
            book.onNoSession()
            return
        }
        // The session is stored first so that the currentSession() emitted next is this session.
        book.setSession(session)
        book.sessionFlow.emit(book.currentSession())
        book.methodsFlow.emit(Book.MethodsUpdate(PaymentMethodUtils.filterSbpMethods(session.cards), session.settings))
    }
}
