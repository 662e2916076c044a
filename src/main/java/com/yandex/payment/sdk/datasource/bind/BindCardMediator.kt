/*
 * Drives the card-binding screen by keeping the card input's latest state, turning it into a
 * button state, and sending submit taps either to a focus move or to the subclass's
 * onPaymentReady. The payment callbacks in listener update the progress view when a challenge page
 * opens, a redirect happens or a challenge ends. bind must run before anything else: until then
 * the view references are null, so listener callbacks and the show helpers do nothing and submit
 * throws. Subclasses start the payment in onPaymentReady and report its outcome with showError,
 * showIdle, showBoundCard or showPollingResult.
 */
package com.yandex.payment.sdk.datasource.bind

import android.net.Uri
import cardbind.ButtonTitleCallbacks
import cardbind.CardButtonCallbacks
import cardbind.ProgressCallbacks
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.datasource.bind.interfaces.CardButtonTitle
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.payment.sdk.ui.toScenario
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.MethodRequest
import payment.flow.PaymentCallbacks

internal abstract class BindCardMediator(private val eventReporter: EventReporter) {
    /**
     * These four references are null until bind. Every use goes through a safe call except submit,
     * which needs cardInput to be set.
     */
    private var cardInput: CardInput? = null
    private var button: CardButtonCallbacks? = null
    private var web3dsView: ProgressCallbacks? = null
    private var screen: ButtonTitleCallbacks? = null
    /**
     * Starts at CARD_NUMBER to match the Disabled(ShowNext) button that bind shows. After that it
     * changes only through the input's state listener.
     */
    private var state: CardInput.State = CardInput.State.CARD_NUMBER

    /**
     * Only the web challenge, redirect, challenge-finished and submit-card callbacks do anything.
     * The other callbacks are empty.
     */
    val listener: PaymentCallbacks = object : PaymentCallbacks {
        override fun onChallengeType(challengeType: String) {
        }

        override fun onChallengeFinished() {
            web3dsView?.setState(ProgressCallbacks.ViewState.Hidden)
        }

        override fun onMobilePaymentChallenge(mobilePaymentChallenge: MethodRequest) {
        }

        override fun onWebChallenge(url: Uri, trustedUrls: List<String>) {
            web3dsView?.setState(ProgressCallbacks.ViewState.Challenge(url, trustedUrls))
        }

        override fun onRedirect(url: Uri) {
            web3dsView?.setState(ProgressCallbacks.ViewState.Redirect(url))
        }

        override fun onPaymentFinished() {
        }

        override fun onSubmitCard() {
            // Hands the submit request back to the card input, if one is bound.
            cardInput?.submitCard()
        }
    }

    /**
     * Storing the state and refreshing the button together keeps the button in step with every
     * state change from the input.
     */
    private fun setState(newState: CardInput.State) {
        state = newState
        refreshButton()
    }

    /**
     * This runs only from the button's submit listener. Only the two valid states are accepted;
     * any other state throws IllegalStateException through error(). The default buttonStateFor
     * disables the button in those states.
     */
    private fun submit() {
        val input = checkNotNull(cardInput) { "Null card input" }
        when (state) {
            // At the number stage, the tap is reported and focus moves within the input. Binding
            // does not start yet.
            CardInput.State.CARD_NUMBER_VALID -> {
                eventReporter.report(
                    AnalyticsEvents.Companion.factory().nextButtonTapped(input.mode.toScenario())
                )
                input.focusInput()
            }

            // Once the details are valid, the process tap is reported and control passes to the
            // subclass.
            CardInput.State.CARD_DETAILS_VALID -> {
                eventReporter.report(
                    AnalyticsEvents.Companion.factory().processButtonTapped(input.mode.toScenario())
                )
                onPaymentReady()
            }

            else -> error("Illegal card input state")
        }
    }
    /**
     * Each view gets its initial state here: the button starts Disabled(ShowNext) to match the
     * CARD_NUMBER start, and the screen starts Initial. Calling bind again replaces the stored
     * references with the new ones.
     */
    open fun bind(
        cardInput: CardInput,
        button: CardButtonCallbacks,
        web3dsView: ProgressCallbacks,
        screen: ButtonTitleCallbacks
    ) {
        this.cardInput = cardInput
        cardInput.setOnStateChangeListener { newState ->
            setState(newState)
        }
        button.setState(CardButtonCallbacks.CardButtonState.Disabled(CardButtonTitle.ShowNext))
        button.setOnSubmitListener {
            submit()
        }
        this.button = button
        this.web3dsView = web3dsView
        screen.setState(ButtonTitleCallbacks.ScreenState.Initial)
        this.screen = screen
    }

    /**
     * Called only from submit, once the state is CARD_DETAILS_VALID.
     */
    abstract fun onPaymentReady()

    /**
     * Hides any open challenge before showing the error. The button is left in its current state.
     */
    protected fun showError(error: PaymentKitError) {
        web3dsView?.setState(ProgressCallbacks.ViewState.Hidden)
        screen?.setState(ButtonTitleCallbacks.ScreenState.Error(error))
    }

    /**
     * Hides the button but leaves the progress view unchanged.
     */
    protected fun showIdle() {
        screen?.setState(ButtonTitleCallbacks.ScreenState.Idle)
        button?.setState(CardButtonCallbacks.CardButtonState.Hidden)
    }

    protected fun showBoundCard(card: BoundCard) {
        web3dsView?.setState(ProgressCallbacks.ViewState.Hidden)
        screen?.setState(ButtonTitleCallbacks.ScreenState.Bound(card))
    }

    protected fun showPollingResult(result: PaymentPollingResult) {
        web3dsView?.setState(ProgressCallbacks.ViewState.Hidden)
        screen?.setState(ButtonTitleCallbacks.ScreenState.Polled(result))
    }

    /**
     * Subclasses call this to apply buttonStateFor again without a new state change from the
     * input.
     */
    protected fun refreshButton() {
        button?.setState(buttonStateFor(state))
    }

    /**
     * A valid state gives Enabled and an incomplete one gives Disabled. The title follows the
     * stage: ShowNext for the number, ShowProcess for the details. For example, CARD_DETAILS maps
     * to Disabled(ShowProcess).
     */
    protected open fun buttonStateFor(state: CardInput.State): CardButtonCallbacks.CardButtonState {
        return when (state) {
            CardInput.State.CARD_NUMBER_VALID -> CardButtonCallbacks.CardButtonState.Enabled(CardButtonTitle.ShowNext)
            CardInput.State.CARD_DETAILS_VALID -> CardButtonCallbacks.CardButtonState.Enabled(CardButtonTitle.ShowProcess)
            CardInput.State.CARD_NUMBER -> CardButtonCallbacks.CardButtonState.Disabled(CardButtonTitle.ShowNext)
            CardInput.State.CARD_DETAILS -> CardButtonCallbacks.CardButtonState.Disabled(CardButtonTitle.ShowProcess)
        }
    }
}
