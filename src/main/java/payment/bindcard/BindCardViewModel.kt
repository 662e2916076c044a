/*
 * Drives a two-step card entry screen: card number first, then card details. The input view
 * reports its CardInput.State through onCardInputStateChanged, and that state selects both the
 * button state and what submit does. In payment mode, valid details build a PaymentMethod.Card
 * from the stored number and payment system, and submit hands it to action. Otherwise submit binds
 * the card through paymentApi and maps the outcome to result and navigation events. start must run
 * first, because it attaches the callbacks delegate and publishes the initial states that the UI
 * observes through three LiveData getters.
 */
package payment.bindcard

import android.net.Uri
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.payment.sdk.PaymentFlow
import com.yandex.payment.sdk.R
import com.yandex.payment.sdk.core.data.BankName
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.CardId
import com.yandex.payment.sdk.core.data.CardPaymentSystem
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.model.PaymentCallbacksHolder
import com.yandex.payment.sdk.model.ScreenState
import com.yandex.payment.sdk.model.data.PreselectButtonState
import com.yandex.payment.sdk.model.data.ResultScreenClosing
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.xplat.payment.sdk.MethodRequest
import payment.flow.CardIdGenerator
import payment.flow.PaymentCallbacks
import payment.flow.PaymentMethodSource

internal class BindCardViewModel(
    private val paymentApi: PaymentFlow,
    private val paymentCallbacksHolder: PaymentCallbacksHolder,
    private val bindCardInputController: BindCardInputController,
    private val isPayment: Boolean,
    private val handler: Handler,
    private val action: (PaymentMethodSource) -> Unit,
    private val resultScreenClosing: ResultScreenClosing
) : ViewModel() {

    /**
     * The result screen state. After delayed results, resetResultAfterDelay returns it to
     * IdleState.
     */
    sealed class CardBindingState {
        object InitialState : CardBindingState()
        class BoundCardResultState(val bound: Boolean) : CardBindingState()
        object LoadingState : CardBindingState()
        /**
         * canRetry is true on the startPayment path of bindCardWithToken and false on the bindCard
         * path of submit.
         */
        class ErrorState(val canRetry: Boolean, val error: PaymentKitError) : CardBindingState()
        object IdleState : CardBindingState()
    }

    /**
     * Amounts are filled only in payment mode, taken from preselectButtonState.
     */
    sealed class ButtonState {
        class EnabledButtonState(
            val titleResId: Int,
            val firstAmount: Double? = null,
            val secondAmount: Double? = null
        ) : ButtonState()

        class DisabledButtonState(
            val titleResId: Int,
            val firstAmount: Double? = null,
            val secondAmount: Double? = null
        ) : ButtonState()

        object ProgressButtonState : ButtonState()
    }

    /**
     * Set only in payment mode by onCardInputStateChanged, and required by submit once details are
     * valid.
     */
    private var paymentMethod: PaymentMethod? = null
    private var cardNumber: String? = null
    private var preselectButtonState: PreselectButtonState? = null

    private val resultLiveData = MutableLiveData<CardBindingState>()
    private val buttonStateLiveData = MutableLiveData<ButtonState>()

    /**
     * Starts at CARD_NUMBER, which updateButtonState maps to a disabled Next button.
     */
    private var cardInputState = CardInput.State.CARD_NUMBER
    sealed class NavigationEvent {
        object DismissEvent : NavigationEvent()
        class OpenUrlEvent(val url: String, val trustedUrls: List<String>) : NavigationEvent()
    }

    private val navigationLiveData = MutableLiveData<NavigationEvent>()

    private var cardPaymentSystem: CardPaymentSystem = CardPaymentSystem.Unknown

    /**
     * Does nothing unless in payment mode with valid details. It starts a payment with the token,
     * then selects NewCard on the session. An error from either step gives a retryable ErrorState.
     * Polling success gives BoundCardResultState(bound = true) whatever the polling result holds.
     */
    fun bindCardWithToken(paymentToken: PaymentToken) {
        if (isPayment && cardInputState == CardInput.State.CARD_DETAILS_VALID) {
            paymentApi.startPayment(
                paymentToken,
                null,
                false,
                object : PaymentCallback<PaymentFlow.PaymentSession, PaymentKitError> {

                    private fun handlePaymentError(error: PaymentKitError) {
                        resultLiveData.p(
                            CardBindingState.ErrorState(canRetry = true, error = error)
                        )
                    }

                    override fun onError(error: PaymentKitError) {
                        handlePaymentError(error)
                    }

                    override fun onSuccess(value: PaymentFlow.PaymentSession) {
                        value.onPaymentMethod(
                            PaymentMethod.NewCard,
                            null,
                            object : PaymentCallback<PaymentPollingResult, PaymentKitError> {
                                override fun onError(error: PaymentKitError) {
                                    handlePaymentError(error)
                                }

                                private fun handlePollingResult(invoke: PaymentPollingResult) {
                                    resultLiveData.p(CardBindingState.BoundCardResultState(bound = true))
                                }

                                override fun onSuccess(value: PaymentPollingResult) {
                                    handlePollingResult(value)
                                }
                            })
                    }
                })
        }
    }

    fun getButtonStateLiveData(): LiveData<ButtonState> = buttonStateLiveData

    fun getResultLiveData(): LiveData<CardBindingState> = resultLiveData

    fun getNavigationLiveData(): LiveData<NavigationEvent> = navigationLiveData

    /**
     * Dismiss and URL requests become navigation events, and navigateBack goes to the input
     * controller. Challenge callbacks and onFinished are ignored.
     */
    fun start() {
        paymentCallbacksHolder.attachDelegate(
            object : PaymentCallbacks {
                override fun onChallengeType(challengeType: String) {}

                override fun onDismiss() {
                    navigationLiveData.p(NavigationEvent.DismissEvent)
                }

                override fun onMobilePaymentChallenge(mobilePaymentChallenge: MethodRequest) {}

                override fun openTrustedUrl(url: Uri, trustedUrls: List<String>) {
                    navigationLiveData.p(NavigationEvent.OpenUrlEvent(url.toString(), trustedUrls))
                }

                override fun openUrl(url: Uri) {
                    // A plain URL is forwarded as a trusted one with no trusted-URL list.
                    openTrustedUrl(url, emptyList())
                }

                override fun onFinished() {
                }

                override fun navigateBack() {
                    bindCardInputController.onBack()
                }
            }
        )
        // The button starts disabled with the Next title, which matches the CARD_NUMBER input
        // state.
        resultLiveData.p(CardBindingState.InitialState)
        buttonStateLiveData.p(
            ButtonState.DisabledButtonState(R.string.paymentsdk_bind_card_next_button)
        )
    }

    /**
     * CARD_NUMBER_VALID advances to the details step. CARD_DETAILS_VALID shows loading and a
     * progress button, then pays or binds. Every other state throws, so callers must not submit
     * while updateButtonState has the button disabled.
     */
    fun submit() {
        when (cardInputState) {
            CardInput.State.CARD_NUMBER_VALID -> bindCardInputController.onNext()
            CardInput.State.CARD_DETAILS_VALID -> {
                resultLiveData.p(CardBindingState.LoadingState)
                buttonStateLiveData.p(ButtonState.ProgressButtonState)
                if (isPayment) {
                    // Throws if onCardInputStateChanged has not stored a card method, for example
                    // if the details became valid while not in payment mode.
                    val method = paymentMethod ?: throw IllegalStateException("Valid state without correct payment option")
                    action(
                        PaymentMethodSource.FromNewCard(
                            method
                        )
                    )
                } else {
                    // On both success and error, the outcome handling depends on the
                    // resultScreenClosing flags.
                    paymentApi.getCardActions().bindCard(object : PaymentCallback<BoundCard, PaymentKitError> {
                        private fun handlePaymentError(error: PaymentKitError) {
                            // With closeOnError, the screen goes idle and is dismissed at once.
                            // Otherwise it shows a non-retryable error, dismisses, and returns to
                            // idle after the delay.
                            if (resultScreenClosing.closeOnError) {
                                resultLiveData.p(CardBindingState.IdleState)
                                navigationLiveData.p(NavigationEvent.DismissEvent)
                            } else {
                                resultLiveData.p(
                                    CardBindingState.ErrorState(canRetry = false, error = error)
                                )
                                navigationLiveData.p(NavigationEvent.DismissEvent)
                                resetResultAfterDelay()
                            }
                        }

                        override fun onError(error: PaymentKitError) {
                            handlePaymentError(error)
                        }

                        private fun handleBoundCard(invoke: BoundCard) {
                            // With closeOnSuccess, the screen goes idle and is dismissed at once.
                            // Otherwise the result state is shown, the screen dismisses, and it
                            // resets after the delay.
                            if (resultScreenClosing.closeOnSuccess) {
                                resultLiveData.p(CardBindingState.IdleState)
                                navigationLiveData.p(NavigationEvent.DismissEvent)
                            } else {
                                resultLiveData.p(CardBindingState.BoundCardResultState(bound = false))
                                navigationLiveData.p(NavigationEvent.DismissEvent)
                                resetResultAfterDelay()
                            }
                        }

                        override fun onSuccess(value: BoundCard) {
                            handleBoundCard(value)
                        }
                    })
                }
            }
            else -> throw IllegalStateException("Illegal card input state")
        }
    }

    // Returns the result screen to idle once the shown result has been visible for a moment.
    fun resetResultAfterDelay() {
        // The reset runs on the given handler 1500 ms later, whatever state the screen is in by
        // then.
        handler.postDelayed({
            resultLiveData.p(CardBindingState.IdleState)
        }, 1500)
    }

    /**
     * The state is stored first, so updateButtonState and submit always see the latest input
     * state.
     */
    fun onCardInputStateChanged(state: CardInput.State) {
        cardInputState = state
        // A card method is built for a payment with valid details.
        if (state == CardInput.State.CARD_DETAILS_VALID && isPayment) {
            // Precondition: setCardNumber must have given a non-null number before details turn
            // valid in payment mode.
            val cardNumber = cardNumber ?: throw IllegalStateException("Valid card state without card number")
            // The card id comes from generateId on each call, the payment system from the last
            // setCardPaymentSystem value, and the bank is always UnknownBank.
            val card = PaymentMethod.Card(
                CardId(CardIdGenerator.generateId()),
                cardPaymentSystem,
                cardNumber,
                BankName.UnknownBank,
                null,
            )
            // A differing card is stored and published to ScreenState without a button refresh
            // here. An equal card only refreshes the button.
            if (paymentMethod != card) {
                paymentMethod = card
                ScreenState.instance().value = card
            } else {
                updateButtonState()
            }
        } else {
            updateButtonState()
        }
    }

    /**
     * Stores the value only. It is read the next time the details become valid in payment mode.
     */
    fun setCardPaymentSystem(system: CardPaymentSystem) {
        cardPaymentSystem = system
    }

    /**
     * Refreshes at once, because the active flag and the amounts shape the pay button.
     */
    fun setPreselectButtonState(state: PreselectButtonState) {
        preselectButtonState = state
        updateButtonState()
    }

    /**
     * Stores the number only. A null value makes the next valid-details transition in payment mode
     * throw.
     */
    fun setCardNumber(number: String?) {
        cardNumber = number
    }

    /**
     * Maps the input state to a button. For example, in payment mode with valid details and an
     * inactive preselect state with amounts, the result is a disabled Pay button that shows those
     * amounts. With no preselect state, the result is an enabled Pay button without amounts.
     */
    private fun updateButtonState() {
        when (cardInputState) {
            CardInput.State.CARD_NUMBER -> {
                buttonStateLiveData.p(
                    ButtonState.DisabledButtonState(R.string.paymentsdk_bind_card_next_button)
                )
            }
            CardInput.State.CARD_NUMBER_VALID -> {
                buttonStateLiveData.p(
                    ButtonState.EnabledButtonState(R.string.paymentsdk_bind_card_next_button)
                )
            }
            CardInput.State.CARD_DETAILS -> {
                buttonStateLiveData.p(
                    if (isPayment) {
                        ButtonState.DisabledButtonState(
                            titleResId = R.string.paymentsdk_pay_title,
                            firstAmount = preselectButtonState?.firstAmount,
                            secondAmount = preselectButtonState?.secondAmount
                        )
                    } else {
                        ButtonState.DisabledButtonState(R.string.paymentsdk_bind_card_button)
                    }
                )
            }
            CardInput.State.CARD_DETAILS_VALID -> {
                if (isPayment) {
                    // A local copy lets the mutable property be smart-cast to non-null below.
                    val preselectButtonState = preselectButtonState
                    if (preselectButtonState != null) {
                        buttonStateLiveData.p(
                            if (preselectButtonState.active) {
                                ButtonState.EnabledButtonState(
                                    titleResId = R.string.paymentsdk_pay_title,
                                    firstAmount = preselectButtonState.firstAmount,
                                    secondAmount = preselectButtonState.secondAmount
                                )
                            } else {
                                ButtonState.DisabledButtonState(
                                    titleResId = R.string.paymentsdk_pay_title,
                                    firstAmount = preselectButtonState.firstAmount,
                                    secondAmount = preselectButtonState.secondAmount
                                )
                            }
                        )
                    } else {
                        buttonStateLiveData.p(
                            ButtonState.EnabledButtonState(R.string.paymentsdk_pay_title)
                        )
                    }
                } else {
                    buttonStateLiveData.p(
                        ButtonState.EnabledButtonState(R.string.paymentsdk_bind_card_button)
                    )
                }
            }
        }
    }

    /**
     * Receives the screen's step navigation: onNext from submit in CARD_NUMBER_VALID, and onBack
     * from the navigateBack callback.
     */
    interface BindCardInputController {
        fun onBack()
        fun onNext()
    }
}
