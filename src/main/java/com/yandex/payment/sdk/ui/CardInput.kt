/*
 * Declares a card entry component's contract: its mode, listeners for entry state, payment system
 * and masked number, and calls to submit, clear or focus.
 */
package com.yandex.payment.sdk.ui

import com.yandex.payment.sdk.core.data.CardPaymentSystem

public interface CardInput {
    public val mode: CardInputMode

    public fun setOnStateChangeListener(listener: (State) -> Unit)

    public fun setCardPaymentSystemListener(listener: (CardPaymentSystem) -> Unit)

    public fun setMaskedCardNumberListener(listener: (String) -> Unit)

    /**
     * Has an empty default body, so implementers may skip overriding it.
     */
    public fun submitCard() {
    }

    public fun clearInput()

    public fun focusInput()

    public fun requireCardAndDate(card: String, date: String) {
    }

    public enum class State {
        CARD_NUMBER,
        CARD_NUMBER_VALID,
        CARD_DETAILS,
        CARD_DETAILS_VALID,
    }
}
