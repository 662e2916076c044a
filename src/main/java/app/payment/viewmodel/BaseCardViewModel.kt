/*
 * Extends the payment SDK's BindCardMediator to choose the card button title from the input step,
 * a processing flag and an error message. setError refreshes the button only when the message
 * changes, while setProcessing just stores the flag, so its effect shows on the next button
 * refresh. A PaymentProcessor must be set through setPaymentProcessor before onPaymentReady runs,
 * or the polling subscription is skipped. Once subscribed, its success and error results go to
 * showPollingResult and showError.
 */
package app.payment.viewmodel

import callbacks.CardButtonCallbacks
import payment.PaymentProcessor
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.datasource.bind.BindCardMediator
import com.yandex.payment.sdk.datasource.bind.interfaces.CardButtonTitle
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.xplat.payment.sdk.EventReporter

abstract class BaseCardViewModel(eventReporter: EventReporter) : BindCardMediator(eventReporter) {
    private var paymentProcessor: PaymentProcessor? = null

    private var error: String? = null

    private var processing: Boolean = false

    fun setError(error: String?) {
        // Comparing first avoids redundant refreshes; for example, passing null twice in a row
        // triggers no refresh.
        if (error != this.error) {
            this.error = error
            refreshButton()
        }
    }

    fun setProcessing(processing: Boolean) {
        this.processing = processing
    }

    override fun onPaymentReady() {
        showIdle()

        paymentProcessor?.subscribe(object : PaymentCallback<PaymentPollingResult, PaymentKitError> {
            override fun onSuccess(value: PaymentPollingResult) {
                showPollingResult(value)
            }

            override fun onError(value: PaymentKitError) {
                showError(value)
            }
        })
    }

    /**
     * For example, with processing false, no error and state CARD_DETAILS, the title is
     * ShowProcess. With an error set, the same state falls through to the superclass.
     */
    override fun buttonStateFor(state: CardInput.State): CardButtonCallbacks.ButtonState =
        when {
            isCardNumberStep(state) ->
                CardButtonCallbacks.ButtonState.ButtonTitle(CardButtonTitle.ShowNext)

            isCardDetailsStep(state) ->
                CardButtonCallbacks.ButtonState.ButtonTitle(CardButtonTitle.ShowProcess)

            else -> super.buttonStateFor(state)
        }

    fun setPaymentProcessor(payment: PaymentProcessor) {
        this.paymentProcessor = payment
    }

    // Only applies while not processing and no error is set
    private fun isCardNumberStep(state: CardInput.State) =
        !processing && error == null && when (state) {
            CardInput.State.CARD_NUMBER_VALID, CardInput.State.CARD_NUMBER -> true
            else -> false
        }

    private fun isCardDetailsStep(state: CardInput.State) =
        !processing && error == null && when (state) {
            CardInput.State.CARD_DETAILS_VALID, CardInput.State.CARD_DETAILS -> true
            else -> false
        }
}
