/*
 * Wraps the callback passed to coordinator.cancelPayment in a cold Flow of PaymentResult. Each new
 * collection calls cancelPayment again.
 */
package com.yandex.payment.evsanix.usecases

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.PaymentCallback
import app.payment.state.PaymentCallbacks
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import payment.flow.PaymentResult
import paymentstate.PaymentState

internal class PaymentResultFlowUseCase(
    private val coordinator: PaymentCallbacks
) : FlowProvider {

    override fun observeData(): Flow<PaymentResult> {
        return callbackFlow {
            coordinator.cancelPayment(
                object : PaymentCallback<PaymentState.PaymentSession, PaymentKitError> {
                    override fun onError(error: PaymentKitError) {
                        // trySend does not suspend, and its result is ignored, so a value is
                        // dropped if the channel is already closed or full.
                        trySend(PaymentResult.Error(error))
                    }

                    override fun onSuccess(data: PaymentState.PaymentSession) {
                        trySend(PaymentResult.Success(data))
                    }
                }
            )
            // awaitClose keeps the flow open after a result arrives. It ends only when the
            // collector cancels, and there is no cleanup to run.
            awaitClose { }
        }
    }
}
