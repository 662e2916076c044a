/*
 * Moves the wrapper's listeners along with each view swap. The cardInputView setter clears all
 * three listeners on the outgoing view and installs the stored ones on the incoming view.
 * setOnStateChangeListener both stores its listener and passes it on, so a view attached later
 * still gets it. The forwarding calls do nothing while no view is attached.
 */
package com.yandex.payment.sdk.datasource.bind

import com.yandex.payment.sdk.ui.CardInput
import com.yandex.payment.sdk.ui.CardInputMode
import com.yandex.payment.sdk.ui.PaymentScreen2

/**
 * [CardInput] implementation that forwards calls to the currently attached card input view.
 */
class CardInputWrapper(override val mode: CardInputMode) : CardInput {

    private var maskedCardListener: MaskedCardNumberListener? = null
    var cardInputView: PaymentScreen2? = null
        set(value) {
            // Detaching first stops a replaced view from still reporting into this wrapper.
            field?.run {
                setOnStateChangeListener(null)
                setMaskedCardNumberListener(null)
                setCardPaymentSystemListener(null)
            }
            // Assigning null detaches the old view and leaves no view attached.
            field = value?.also { view ->
                view.setOnStateChangeListener(stateListener)
                view.setMaskedCardNumberListener(maskedCardListener)
                view.setCardPaymentSystemListener(paymentSystemListener)
            }
        }
    private var stateListener: CardStateListener? = null
    private var paymentSystemListener: CardPaymentSystemListener? = null

    override fun submitCard() {
        cardInputView?.submitCard()
    }

    override fun focusInput() {
        cardInputView?.focusInput()
    }

    fun clearInput() {
        cardInputView?.clearInput()
    }

    override fun setOnStateChangeListener(listener: CardStateListener?) {
        stateListener = listener
        cardInputView?.setOnStateChangeListener(listener)
    }
}
