/*
 * Selects the given session on the owner, emits the owner's currentSession to the session flow,
 * and then sends the session's cards through filterSbpMethods, together with its settings, to the
 * selection flow.
 */
package com.yandex.payment.evsanix.select

import sessions.SessionResult.PaymentSession
import com.yandex.payment.sdk.core.utils.PaymentMethodUtils

private class SelectMethodAndNotify(private val owner: ChatSyncIfAllowedAction, private val session: PaymentSession) {

    suspend fun invoke() {
        owner.selectSession(session)

        owner.sessionFlow.emit(owner.currentSession)

        owner.selectionFlow.emit(
            ChatSyncIfAllowedAction.MethodsWithSettings(
                methods = PaymentMethodUtils.filterSbpMethods(session.cards),
                settings = session.settings,
            )
        )
    }
}
