/*
 * Turns a purchase check into a flow of payment actions for the screen. observeState starts
 * checkPurchase for the stored token inside a channelFlow. The callbacks it passes push challenge
 * events into the same channel, and every event is then mapped through mapPollingEvents.
 */
package com.yandex.payment.evsanix.usecases

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.xplat.payment.sdk.PaymentPollingResult
import com.yandex.xplat.payment.sdk.PurchasePaymentInteractor
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import payment.flow.PaymentAction
import payment.flow.PaymentResult

internal class PaymentPollingFlow(
    private val purchaseToken: PaymentToken,
    private val iPaymentService: PurchasePaymentInteractor,
) : StateSource {

    override fun observeState(): Flow<PaymentResult<PaymentAction>> {
        return channelFlow<PaymentResult<ChallengeOutcome>> {
            iPaymentService.checkPurchase(purchaseToken.token, toChallengeCallbacks())
                .then {
                    when (it) {
                        PaymentPollingResult.SUCCESS -> {
                            trySend(
                                PaymentResult.Success(ChallengeOutcome.ChallengeSuccess),
                            )
                        }

                        // WAIT_FOR_PROCESSING sends nothing, so in that case the only elements
                        // come from the challenge callbacks.
                        PaymentPollingResult.WAIT_FOR_PROCESSING -> {}
                    }
                }
                .catchError {
                    trySend(PaymentResult.Error(PaymentKitError.fromError(it)))
                }

            // Keeps the producer open so that sends from the callbacks and from then/catchError
            // after this block still reach the collector; the flow ends only when the collector
            // cancels.
            awaitClose()
        }.mapPollingEvents()
    }
}
