/*
 * State-driven button contract. Disabled always carries a reason, either NoSelectedMethod or
 * InvalidCvn, while Enabled carries nothing.
 */
package com.yandex.payment.sdk.datasource.payment.interfaces

internal interface PaymentButton {
    /**
     * Changes state of the button.
     */
    fun setState(state: ButtonState)

    sealed class ButtonState {
        class Disabled(val reason: DisableReason) : ButtonState()
        object Enabled : ButtonState()
    }

    enum class DisableReason {
        NoSelectedMethod, InvalidCvn
    }
}
