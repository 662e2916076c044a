/*
 * Turns a callback-based payment start on PaymentCallbacks into a Flow of PaymentResult. The kind
 * of payment method picks which coordinator call runs. One shared callback forwards each success
 * or error into the flow, which stays open until the collector cancels.
 */
package com.yandex.payment.evsanix.usecases

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.core.utils.hasNewCardId
import com.yandex.xplat.payment.sdk.NewCard
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import payment.flow.PaymentAction
import payment.flow.PaymentResult
import app.payment.state.PaymentCallbacks

internal class PaymentFlowUseCase(
    private val coordinator: PaymentCallbacks
) : CardPaymentFlowUseCase {

    override fun createPaymentFlow(
        newCardData: NewCard?,
        paymentMethod: PaymentMethod,
        orderId: String
    ): Flow<PaymentResult> = callbackFlow {
        val callback = object : PaymentCallback<PaymentAction, PaymentKitError> {

            override fun onSuccess(result: PaymentAction) {
                trySend(PaymentResult.Success(result))
            }

            override fun onError(error: PaymentKitError) {
                trySend(PaymentResult.Error(error))
            }
        }
        when {
            // New-card entries go through the new-card path, whether they are the NewCard object
            // or a card carrying a new-card id.
            paymentMethod == PaymentMethod.NewCard || hasNewCardId(
                paymentMethod
            ) -> {
                // Without card data no coordinator call is made, so the flow emits nothing.
                if (newCardData != null) {
                    coordinator.startNewCardPayment(newCardData, orderId, callback)
                }
            }

            paymentMethod == PaymentMethod.GooglePay -> coordinator.confirmPayment(
                orderId,
                callback
            )

            // Stored cards without a new-card id, and Yandex Bank, start a regular payment; here
            // && binds before ||.
            paymentMethod is PaymentMethod.Card && !hasNewCardId(
                paymentMethod
            ) || paymentMethod is PaymentMethod.YandexBank -> coordinator.startPayment(
                paymentMethod,
                orderId,
                callback
            )
        }
        // Keeps the flow open after the call so later callbacks can still be emitted.
        awaitClose { }
    }
}
