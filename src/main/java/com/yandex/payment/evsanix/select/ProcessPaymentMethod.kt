/*
 * Reacts to a payment method. Challenge or split methods are left untouched. Otherwise, a null
 * session resets the owner's payment method, and a present session is selected and announced on
 * both flows.
 */
package com.yandex.payment.evsanix.select

import sessions.SessionResult.PaymentSession
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.PaymentMethodUtils

private class ProcessPaymentMethod(
    private val method: PaymentMethod,
    private val session: PaymentSession?,
    private val owner: ChatSyncIfAllowedAction
) {
    suspend fun invoke() {
        if (PaymentMethodUtils.isChallengeOrSplit(method)) {
            return
        }

        if (session == null) {
            owner.resetPaymentMethod()
        } else {
            owner.selectSession(session)

            // currentSession is read only after selectSession has run.
            owner.sessionFlow.emit(owner.currentSession)

            // The session's cards are passed through filterSbpMethods and sent to the selection
            // flow together with the session's settings.
            owner.selectionFlow.emit(
                ChatSyncIfAllowedAction.MethodsWithSettings(
                    methods = PaymentMethodUtils.filterSbpMethods(session.cards),
                    settings = session.settings,
                )
            )
        }
    }
}
