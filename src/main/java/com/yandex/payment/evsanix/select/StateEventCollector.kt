/*
 * Routes payment results: a success goes to the owner's handleAction, and an error becomes a
 * Failed outcome carrying its error.
 */
package com.yandex.payment.evsanix.select

import app.payment.state.PaymentOutcome
import payment.flow.PaymentResult
import kotlinx.coroutines.flow.FlowCollector

private class StateEventCollector(
    private val owner: ChatSyncIfAllowedAction
) : FlowCollector<PaymentResult> {

    override suspend fun emit(value: PaymentResult) {
        when (value) {
            is PaymentResult.Error -> {
                // An outcome that is already set is never replaced by a later error.
                if (!owner.isOutcomeSet()) {
                    val message = value.error
                    owner.outcomeState.value = PaymentOutcome.Failed(message)
                }
            }
            is PaymentResult.Success -> owner.handleAction(value.value)
        }
    }
}
