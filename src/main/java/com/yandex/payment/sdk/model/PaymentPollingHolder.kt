/*
 * Records the last polling outcome and forwards it to whichever single completion is currently
 * set. listenForResult marks Loading and returns the one shared inner callback. When the flow
 * reports, that callback stores Succeeded or Failed before notifying. Setting a new completion
 * replaces the old one, and a result arriving while none is set is only kept in state.
 */
package com.yandex.payment.sdk.model

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.core.utils.PaymentCallback
import javax.inject.Inject

class PaymentPollingHolder @Inject constructor() {

    sealed class PollingState {
        object Idle : PollingState()
        object Loading : PollingState()
        class Succeeded(val result: PaymentPollingResult) : PollingState()
        class Failed(val error: PaymentKitError) : PollingState()
    }

    /**
     * The class is inner so it can write the holder's state.
     */
    private inner class PollingCallback : PaymentCallback<PaymentPollingResult, PaymentKitError> {

        private var completion: PaymentCallback<PaymentPollingResult, PaymentKitError>? = null

        override fun onSuccess(result: PaymentPollingResult) {
            // State is updated first, so a completion that reads state already sees the result.
            state = PollingState.Succeeded(result)
            completion?.onSuccess(result)
        }

        override fun onError(error: PaymentKitError) {
            state = PollingState.Failed(error)
            completion?.onError(error)
        }

        fun setCompletion(completion: PaymentCallback<PaymentPollingResult, PaymentKitError>?) {
            this.completion = completion
        }
    }

    private val callback = PollingCallback()
    var state: PollingState = PollingState.Idle
    private set

    /**
     * This swaps the listener without touching state. A result reached earlier is not replayed, so
     * callers must check state.
     */
    fun awaitResult(completion: PaymentCallback<PaymentPollingResult, PaymentKitError>) {
        callback.setCompletion(completion)
    }

    fun listenForResult(completion: PaymentCallback<PaymentPollingResult, PaymentKitError>): PaymentCallback<PaymentPollingResult, PaymentKitError> {
        state = PollingState.Loading

        callback.setCompletion(completion)
        return callback
    }
}
