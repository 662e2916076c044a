/*
 * Turns the card-input callbacks of the bind api into three LiveData streams for the UI. bindInput
 * hands the inherited bind one listener per stream, and each listener writes the state it receives
 * into its MutableLiveData. The card-button listener also stores a deferred action, which
 * invokePendingCallback runs on demand.
 */
package com.yandex.payment.sdk.datasource.bind

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bindapi.ButtonTitleCallbacks
import bindapi.ButtonTitleCallbacks.ButtonTitleState
import bindapi.CardButtonCallbacks
import bindapi.CardButtonCallbacks.CardButtonState
import bindapi.ProgressCallbacks
import bindapi.ProgressCallbacks.ProgressState
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.xplat.payment.sdk.EventReporter

internal class CardInputBindDataSource(eventReporter: EventReporter) : CardBindDataSource(eventReporter) {

    private val paymentSystemState = MutableLiveData<CardButtonState>()
    private val maskedCardState = MutableLiveData<ButtonTitleState>()
    private val outputState = MutableLiveData<ProgressState>()

    fun getOutputState(): LiveData<ProgressState> = outputState
    fun getMaskedCardState(): LiveData<ButtonTitleState> = maskedCardState
    fun getPaymentSystemState(): LiveData<CardButtonState> = paymentSystemState

    fun bindInput(cardInput: CardInput) {
        // StateListener takes card-button states into paymentSystemState, and
        // PaymentSystemListener takes progress states into outputState.
        bind(cardInput, StateListener(), PaymentSystemListener(), MaskedCardListener())
    }

    private var pendingCallback: (() -> Unit)? = null

    /**
     * Does nothing until a callback is stored. The stored callback is kept after it runs, so
     * repeated calls run it again until a newer one replaces it.
     */
    fun invokePendingCallback() {
        pendingCallback?.invoke()
    }

    private inner class StateListener : CardButtonCallbacks {
        override fun onStateChanged(state: CardButtonState) {
            // Assigning MutableLiveData.value off the main thread throws, so these callbacks must
            // arrive there.
            paymentSystemState.value = state
        }

        override fun setPendingCallback(callback: () -> Unit) {
            pendingCallback = callback
        }
    }

    private inner class MaskedCardListener : ButtonTitleCallbacks {
        override fun onStateChanged(state: ButtonTitleState) {
            maskedCardState.value = state
        }
    }

    private inner class PaymentSystemListener : ProgressCallbacks {
        override fun onStateChanged(state: ProgressState) {
            outputState.value = state
        }
    }
}
