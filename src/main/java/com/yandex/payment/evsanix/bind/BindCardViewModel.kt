/*
 * Drives a card-binding screen for the three BindType cases it handles: bind only (with or without
 * a card id), bind then pay, and bind after a preselected method. bindCard sets the mode flags and
 * asks the use case for Div layout data in viewModelScope. It then emits that layout with its
 * template variables on resultFlow and hands a callbacks object to the caller's
 * PaymentCallbacksHolder. The stateLiveData, payButtonState and backButtonState getters read
 * isBindFlow and isTokenBind on each access to pick the token LiveData fields,
 * CardInputBindDataSource or CardViewModel, so they belong after bindCard. handleBindType is the
 * later step that starts the chosen flow or submits the entered card; results come back through
 * the LiveData fields and the callbacks set by setCallbacks.
 */
package com.yandex.payment.evsanix.bind

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.sdk.PaymentFlow
import callbacks.ButtonTitleCallbacks
import callbacks.CardButtonCallbacks
import callbacks.CardCallbacks
import callbacks.ProgressCallbacks
import com.yandex.div2.DivData
import com.yandex.payment.evsanix.DivEventHelper
import com.yandex.payment.evsanix.bind.view.CardInputView
import com.yandex.payment.evsanix.usecases.ToggleUseCase
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.CardId
import com.yandex.payment.sdk.core.data.CardPaymentSystem
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.datasource.bind.CardInputBindDataSource
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.MethodRequest
import app.payment2.EventReporterHolder
import com.yandex.payment.sdk.model.PaymentCallbacksHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import nfc.NfcReaderController
import app.util.DivParsingEnvironment
import payment.flow.PaymentCallbacks
import payment.flow.PaymentMethodSource
import processor.PaymentProcessor
import app.payment.viewmodel.CardViewModel

internal class BindCardViewModel(
    private val fetchBindCardScreenUseCase: ToggleUseCase,
    private val eventReporter: EventReporter,
    private val paymentApi: PaymentFlow,
) : ViewModel() {

    /**
     * Created on first use; its LiveData back the getters while neither isBindFlow nor isTokenBind
     * is set.
     */
    private val bindDataSource: CardInputBindDataSource by lazy {
        CardInputBindDataSource(eventReporter)
    }

    /**
     * Created on first use; its LiveData back the getters once isBindFlow is true.
     */
    private val cardInputDataSource: CardViewModel by lazy {
        CardViewModel(eventReporter)
    }

    /**
     * Starts true and bindCard sets it true again; only emitAlbeTo sets it false, just before a
     * screen is emitted.
     */
    val loadingLiveData = MutableLiveData(true)
    val buttonEventsLiveData = MutableLiveData<ProgressCallbacks.Event>()
    val cardInputEventsLiveData = MutableLiveData<ButtonTitleCallbacks.Event>()
    /**
     * Starts true to match the checkbox value "true" that emitAlbeTo passes to the screen.
     */
    val checkboxStateLiveData = MutableLiveData(true)
    private var paymentSystem: CardPaymentSystem = CardPaymentSystem.Unknown
    /**
     * Latest state from onCardInputStateChanged; submitPreselectedCard and isCardInputValid()
     * decide from it.
     */
    private var cardInputState: CardInput.State = CardInput.State.CARD_NUMBER
    val payButtonStateLiveData = MutableLiveData<ButtonTitleCallbacks.Event>()
    val backButtonStateLiveData = MutableLiveData<CardButtonCallbacks.Event>()
    val bindErrorLiveData = MutableLiveData<ProgressCallbacks.Event>()
    /**
     * Last method sent to paymentMethodCallback, kept so a card that compares equal is not
     * reported twice.
     */
    private var selectedPaymentMethod: PaymentMethod? = null
    private var cardId: String? = null
    private val delayedCallbackHandler = Handler(Looper.getMainLooper())

    /**
     * Gives the screen use case an environment that carries reportBindError as its error callback.
     */
    private val paymentMessenger = DivParsingEnvironment(::reportBindError)

    private var showSelectFragmentCallback: (() -> Unit)? = null
    private var showSelectedMethodCallback: ((PaymentMethodSource) -> Unit)? = null
    private var paymentMethodCallback: ((PaymentMethod) -> Unit)? = null
    private var paymentCallbacksHolder: NfcReaderController? = null
    /**
     * Replay of one keeps the last screen for a collector that subscribes after emission; the
     * extra slot lets one more emission queue before emit suspends.
     */
    val resultFlow = MutableSharedFlow<DivEventHelper>(1, 1)
    /**
     * True in bind-and-pay mode and in preselect mode with startPaymentAfterSelect; switches the
     * getters to cardInputDataSource.
     */
    private var isBindFlow = false
    /**
     * Set only by startPreselectBindAndPay; when true a valid card becomes a PaymentMethodSource
     * instead of being fetched as a bound card.
     */
    private var isCardFlowActive = false
    private var isCardSupported: Boolean? = null
    /**
     * True when OnlyBind carries a non-blank card id; with isBindFlow false it points the getters
     * at the token LiveData fields.
     */
    private var isTokenBind = false

    fun toggleCheckbox() {
        // Does nothing while the value is null; from the initial true, two calls give false then
        // true.
        checkboxStateLiveData.value?.let { value ->
            checkboxStateLiveData.value = !value
        }
    }

    /**
     * Each read returns the LiveData chosen by the current flags, so an observer attached before
     * bindCard keeps the default bindDataSource source after the mode changes.
     */
    val stateLiveData: LiveData<*>
        get() = when {
            !isBindFlow -> if (isTokenBind) {
                backButtonStateLiveData
            } else {
                bindDataSource.paymentSystemState
            }

            else -> cardInputDataSource.stateData
        }

    val payButtonState: LiveData<*>
        get() = when {
            !isBindFlow -> if (isTokenBind) {
                payButtonStateLiveData
            } else {
                bindDataSource.maskedCardState
            }

            else -> cardInputDataSource.buttonTitleData
        }

    val backButtonState: LiveData<*>
        get() = when {
            !isBindFlow -> if (isTokenBind) {
                bindErrorLiveData
            } else {
                bindDataSource.outputState
            }

            else -> cardInputDataSource.progressData
        }

    fun setInitialSupported(supported: Boolean) {
        // Only the first call sets it; true then false leaves true.
        if (isCardSupported == null) isCardSupported = supported
    }

    fun scheduleDelayedCallback() {
        // Posts to the main looper, so the callback runs on the UI thread 1500 ms later even when
        // called from a background thread. The post is removed in onCleared.
        delayedCallbackHandler.postDelayed({
            showSelectFragmentCallback?.invoke()
        }, NOTIFY_CARD_CONTINUE_DELAY)
    }

    fun onCardInputStateChanged(state: CardInput.State, cardInput: CardInputView) {
        cardInputState = state
        // Only a fully valid card while the card flow is active produces a method; other states
        // are just recorded for submitPreselectedCard.
        if (isCardInputValid(cardInputState) && isCardFlowActive) {
            // Throws IllegalStateException if the view reports a valid state without a card.
            val payment = PaymentMethodSource.fromNewCard(
                cardInput.newCard
                    ?: error("Valid card state without card number")
            )
            // Repeated valid states for the same card therefore fire paymentMethodCallback once.
            if (selectedPaymentMethod != payment.paymentMethod) {
                selectedPaymentMethod = payment.paymentMethod
                paymentMethodCallback?.invoke(payment.paymentMethod)
            }
        }
    }

    private fun isCardInputValid(state: CardInput.State) =
        state == CardInput.State.CARD_DETAILS_VALID

    override fun onCleared() {
        // Drops the pending delayed callback so it cannot run after the ViewModel is cleared;
        // reading bindDataSource here creates it if no flow did.
        delayedCallbackHandler.removeCallbacksAndMessages(null)
        bindDataSource.clear()
        super.onCleared()
    }

    fun setPaymentSystem(cardSystem: CardPaymentSystem) {
        paymentSystem = cardSystem
    }

    fun isMirPaymentSystem(): Boolean = paymentSystem == CardPaymentSystem.MIR

    fun isCardInputValid(): Boolean =
        isCardFlowActive && isCardInputValid(cardInputState)

    fun setCardId(cardId: String?) {
        this.cardId = cardId
    }

    fun setCallbacks(
        showSelectFragmentCallback: () -> Unit,
        showSelectedMethodCallback: ((PaymentMethodSource) -> Unit),
        paymentMethodCallback: ((PaymentMethod) -> Unit),
    ) {
        this.showSelectFragmentCallback = showSelectFragmentCallback
        this.showSelectedMethodCallback = showSelectedMethodCallback
        this.paymentMethodCallback = paymentMethodCallback
    }

    /**
     * Replaces only the select-screen callback and leaves the other two from setCallbacks as they
     * are.
     */
    fun setShowOpenSelectCallback(showOpenSelectCallback: (() -> Unit)) {
        this.showSelectFragmentCallback = showOpenSelectCallback
    }

    /**
     * Second step after bindCard; a null or unlisted type throws IllegalStateException.
     */
    fun handleBindType(type: BindType?, cardInput: CardInputView?) {
        when (type) {
            is BindType.BindAndPay -> startBindAndPayFlow()
            is BindType.OnlyBind -> startOnlyBind()
            is BindType.PreselectBindAndPay -> submitPreselectedCard(cardInput)
            else -> error("Unsupported BindType: $type")
        }
    }

    private fun submitPreselectedCard(cardInput: CardInputView?) {
        when (cardInputState) {
            CardInput.State.CARD_NUMBER_VALID -> {
                // Number is valid but the other details are not, so focus is moved into the input.
                cardInput?.focusInput()
            }

            CardInput.State.CARD_DETAILS_VALID -> {
                // Loading is shown before either path below starts.
                cardInputEventsLiveData.value = ButtonTitleCallbacks.Event.Loading
                when {
                    isCardFlowActive -> {
                        val payment = PaymentMethodSource.fromNewCard(
                            cardInput?.newCard ?: error("Valid state without correct payment option")
                        )
                        // Throws NullPointerException if setCallbacks was never called.
                        showSelectedMethodCallback!!.invoke(payment)
                    }

                    else -> {
                        // Both results reset the button to Idle, set the input event and open the
                        // select screen 1500 ms later.
                        paymentApi.getCardActions().fetchBoundCard(object : PaymentCallback<BoundCard> {
                            override fun onError(error: PaymentKitError) {
                                buttonEventsLiveData.value = ProgressCallbacks.Event.Idle
                                cardInputEventsLiveData.value = ButtonTitleCallbacks.Event.Error(error)
                                scheduleDelayedCallback()
                            }

                            override fun onSuccess(value: BoundCard) {
                                cardInputEventsLiveData.value = ButtonTitleCallbacks.Event.Bound(value)
                                buttonEventsLiveData.value = ProgressCallbacks.Event.Idle
                                scheduleDelayedCallback()
                            }
                        })
                    }
                }
            }

            else -> {
                // Any other state, including the initial CARD_NUMBER, throws
                // IllegalStateException.
                error("Illegal card input state")
            }
        }
    }

    private fun reportBindError(exception: Exception) {
        // Falls back to toString when the exception has no message, so the event carries text.
        eventReporter.payment(AnalyticsEvents.legalInfo().errorFor(exception.message ?: exception.toString()))
    }

    private suspend fun emitAlbeTo(
        cardInput: DivData,
        isPayment: Boolean,
        backButtonVisible: Boolean,
        checkboxVisible: Boolean,
        isLightTheme: Boolean
    ) {
        loadingLiveData.value = false

        // Booleans become "true" or "false"; a hidden back button is "invisible" but a hidden
        // checkbox is "gone", and the other values are fixed.
        val arguments = listOf(
            "isLightTheme" to "$isLightTheme",
            "card_input_screen_is_payment" to "$isPayment",
            "card_input_screen_button_state" to "number",
            "card_input_screen_error_state" to "none",
            "card_input_screen_anim_div_state" to "gone",
            "card_input_screen_checkbox_value" to "true",
            "card_input_screen_pay_button_text" to "Pay 100p",
            "card_input_screen_back_button_div_state" to (if (backButtonVisible) "visible" else "invisible"),
            "card_input_screen_checkbox_state" to (if (checkboxVisible) "visible" else "gone")
        )

        resultFlow.emit(DivEventHelper(cardInput, arguments))
    }

    private fun loadBindScreen(isLightTheme: Boolean, isPayment: Boolean, isBackButtonVisible: Boolean, isCheckboxVisible: Boolean) {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared and the screen
        // may arrive after the calling method returns.
        viewModelScope.launch {
            emitAlbeTo(
                fetchBindCardScreenUseCase.invoke(
                    isPayment, paymentMessenger
                ),
                isPayment,
                isBackButtonVisible,
                isCheckboxVisible,
                isLightTheme
            )
        }
    }

    private fun startOnlyBind() {
        bindDataSource.invokePendingCallback()
    }

    fun startBindAndPayFlow() {
        cardInputDataSource.invokePendingCallback()
    }

    fun bindCard(
        isLightTheme: Boolean,
        type: BindType?,
        paymentCallbacksHolder: PaymentCallbacksHolder,
        cardInput: CardInput,
        paymentSession: PaymentFlow.PaymentSession?
    ) {
        // Shown as loading until emitAlbeTo clears it; for a null or unknown type nothing clears
        // it.
        loadingLiveData.value = true
        when (type) {
            is BindType.OnlyBind -> startBindWithToken(
                isLightTheme,
                type.verifyCardId, paymentCallbacksHolder, cardInput
            )

            is BindType.BindAndPay -> {
                // checkNotNull throws IllegalStateException when BindAndPay comes without a
                // session.
                startBindAndPay(
                    isLightTheme,
                    paymentCallbacksHolder,
                    cardInput,
                    checkNotNull(paymentSession),
                    type.backButtonEnabled,
                    type.showSaveCard
                )
            }

            is BindType.PreselectBindAndPay -> {
                startPreselectBindAndPay(
                    isLightTheme,
                    type.startPaymentAfterSelect,
                    paymentCallbacksHolder,
                    type.backButtonEnabled,
                    cardInput
                )
            }

            else -> {}
        }
    }

    private fun startBindAndPay(
        isLightTheme: Boolean,
        internalBindCallback: PaymentCallbacksHolder,
        cardInput: CardInput,
        paymentSession: PaymentFlow.PaymentSession,
        backButtonVisible: Boolean,
        checkboxVisible: Boolean
    ) {
        // Set first so the getters switch to cardInputDataSource.
        isBindFlow = true
        // Processing is off while the screen load is started and turned on right after;
        // loadBindScreen only launches a coroutine.
        cardInputDataSource.setProcessing(false)
        loadBindScreen(isLightTheme, true, backButtonVisible, checkboxVisible)

        cardInputDataSource.setProcessing(true)
        // The submitter sends NewCard to this session when cardInputDataSource processes a
        // payment.
        cardInputDataSource.paymentProcessor = NewCardSubmitter(paymentSession)
        cardInputDataSource.bind(cardInput)
        // The caller receives cardInputDataSource's uiState as its callbacks.
        internalBindCallback.accept(cardInputDataSource.uiState)
    }

    private fun startPreselectBindAndPay(
        isLightTheme: Boolean,
        startPaymentAfterSelect: Boolean,
        internalBindCallback: PaymentCallbacksHolder,
        backButtonVisible: Boolean,
        cardInput: CardInput
    ) {
        // When startPaymentAfterSelect is false the getters fall back to bindDataSource, or to the
        // token fields if an earlier token bind set isTokenBind.
        isBindFlow = startPaymentAfterSelect
        isCardFlowActive = startPaymentAfterSelect
        // startPaymentAfterSelect also decides payment mode and checkbox visibility.
        loadBindScreen(
            isLightTheme,
            startPaymentAfterSelect,
            backButtonVisible,
            startPaymentAfterSelect
        )
        // onSubmit submits the card, and web, redirect and completion go to buttonEventsLiveData
        // through postValue, which may be called off the main thread; the other methods do
        // nothing.
        internalBindCallback.accept(object : PaymentCallbacks {
            override fun onFinish() {
            }

            override fun onMobileChallenge(mobilePaymentChallenge: MethodRequest) {
            }

            override fun onWebUrl(url: Uri) {
                buttonEventsLiveData.postValue(ProgressCallbacks.Event.Web(url))
            }

            override fun onSubmit() {
                cardInput.submitCard()
            }

            override fun onRedirect(url: Uri, trustedUrls: List<String>) {
                buttonEventsLiveData.postValue(ProgressCallbacks.Event.Redirect(url, trustedUrls))
            }

            override fun onCompleted() {
                buttonEventsLiveData.postValue(ProgressCallbacks.Event.Idle)
            }

            override fun onChallengeType(challengeType: String) {}
        })
    }

    private fun startBindWithToken(
        isLightTheme: Boolean, token: String?,
        externalBindCallback: PaymentCallbacksHolder,
        cardInput: CardInput
    ) {
        isBindFlow = false
        when {
            // Null, empty and whitespace-only ids such as "  " all take the plain bind path.
            token.isNullOrBlank() -> {
                // Plain bind: no payment mode, no back button, no checkbox.
                loadBindScreen(isLightTheme, isPayment = false, false, false)
                isTokenBind = false
                bindDataSource.cardCallbacks = object : CardCallbacks {
                    override fun fetch(completion: PaymentCallback<BoundCard>) {
                        paymentApi.getCardActions().fetchBoundCard(completion)
                    }
                }
                bindDataSource.bindInput(cardInput)
                externalBindCallback.accept(bindDataSource.paymentCallbacks)
            }

            else -> {
                // No Div screen is requested here; the card is looked up by id and the caller's
                // callbacks report through bindErrorLiveData.
                isTokenBind = true
                externalBindCallback.accept(object : PaymentCallbacks {
                    override fun onFinish() {}

                    override fun onMobileChallenge(mobilePaymentChallenge: MethodRequest) {}

                    override fun onWebUrl(url: Uri) {
                        bindErrorLiveData.postValue(ProgressCallbacks.Event.Web(url))
                    }

                    override fun onSubmit() {}

                    override fun onRedirect(url: Uri, trustedUrls: List<String>) {
                        bindErrorLiveData.postValue(
                            ProgressCallbacks.Event.Redirect(
                                url,
                                trustedUrls
                            )
                        )
                    }

                    override fun onCompleted() {
                        bindErrorLiveData.postValue(ProgressCallbacks.Event.Idle)
                    }

                    override fun onChallengeType(challengeType: String) {}
                })
                bindCardById(token)
            }

        }
    }


    private fun bindCardById(cardId: String) {
        // Both buttons show loading before the request; postValue lets the results arrive on any
        // thread.
        payButtonStateLiveData.postValue(ButtonTitleCallbacks.Event.Loading)
        backButtonStateLiveData.postValue(CardButtonCallbacks.Event.Loading)
        paymentApi.getCardActions().getBoundCardById(CardId(cardId), object : PaymentCallback<BoundCard> {
            // Either result posts Idle to bindErrorLiveData; the pay button gets the error or the
            // bound card.
            override fun onError(error: PaymentKitError) {
                bindErrorLiveData.postValue(ProgressCallbacks.Event.Idle)
                payButtonStateLiveData.postValue(ButtonTitleCallbacks.Event.Error(error))
            }

            override fun onSuccess(value: BoundCard) {
                bindErrorLiveData.postValue(ProgressCallbacks.Event.Idle)
                payButtonStateLiveData.postValue(ButtonTitleCallbacks.Event.Bound(value))
            }
        })
    }

    // Created on first access and reused afterwards.
    val paymentCallbacks: NfcReaderController
        get() {
            val reporterHolder = object: EventReporterHolder {
                override fun getEventReporter(): EventReporter = eventReporter
            }
            // A new EventReporterHolder is built on every read but used only when the controller
            // is first created.
            return paymentCallbacksHolder ?: NfcReaderController(reporterHolder).also {
                paymentCallbacksHolder = it
            }
        }

    private class NewCardSubmitter(private val paymentSession: PaymentFlow.PaymentSession) : PaymentProcessor {
        /**
         * Called through cardInputDataSource's paymentProcessor; starts a new-card payment,
         * passing null as the second argument.
         */
        override fun process(callback: PaymentCallback<Unit>) {
            paymentSession.onPaymentMethod(PaymentMethod.NewCard, null, callback)
        }
    }

    companion object {
        // Delay in milliseconds before the select screen callback runs.
        private const val NOTIFY_CARD_CONTINUE_DELAY = 1500L
    }
}
