/*
 * Exposes book.currentSession() as a no-argument callback, so each call reads the session as it is
 * at that moment.
 */
package com.yandex.payment.evsanix.select

import paymentsession.SessionResponse

internal class CurrentSelectionGetter(private val book: Book) : () -> SessionResponse.PaymentSession? {

    override fun invoke(): SessionResponse.PaymentSession? {
        return book.currentSession()
    }
}
