/*
 * Drives an SBP bank-selection and payment screen and publishes each step as an SbpScreenState
 * through one LiveData. initialize must run first. It stores the presenter, listener and parsing
 * environment that later steps read, decides whether fallback is allowed, and starts loading
 * banks. Loaded banks either lead straight to the bank whose scheme matches the constructor's
 * scheme, or become a bank list state. Choosing a bank starts the use case call for the operation
 * kind, along with a chain of timers that swap the progress texts. Every state goes through emit,
 * which clears the pending text timer unless the state opens an app.
 */
package com.yandex.payment.evsanix.sbp

import payment.flow.PaymentAction
import payment.flow.PaymentResult
import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.sdk.PaymentFlow
import com.yandex.payment.common.sbp.SbpOperation
import com.yandex.payment.evsanix.DivEventHelper
import com.yandex.payment.evsanix.usecases.BankInfo
import com.yandex.payment.evsanix.usecases.ListUseCase
import com.yandex.payment.evsanix.usecases.SbpUseCase
import com.yandex.payment.sdk.core.data.BoundSbpToken
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.AppConfig
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.util.DivParsingEnvironment
import resources.StringResources
import payment.flow2.QrcUriBuilder
import payment.flow2.ResultListener
import payment.PaymentKitSessionHost
import text.PaymentPresenter
import timer.TimerController

/**
 * One tag is shared by both text timers, so scheduling or cancelling under it affects whichever
 * text timer is pending.
 */
private const val INFO_TIMER_TAG = "INFO_TIMER_TAG"
/**
 * Delay before the opening-bank text gives way to the waiting text.
 */
private const val SHOW_TEXT_TIMEOUT = 3L
/**
 * Delay before the waiting text is shown again together with the long-wait text.
 */
private const val CHANGE_TEXT_TIMEOUT = 5L

/**
 * When scheme matches a loaded bank, loading skips the list and selects that bank at once. token
 * may be null and is passed to the use case unchanged.
 */
internal class SbpViewModel(
    private val useCase: SbpUseCase,
    private val evsanixUseCase: ListUseCase,
    private val token: String?,
    private val sbpOperation: SbpOperation,
    private val sharedPreferences: SharedPreferences,
    private val scheme: String?,
    private val resIdProvider: StringResources,
    private val eventReporter: EventReporter,
    private val sbpAppOpener: PollingController
) : ViewModel() {

    /**
     * Created on first use, with no synchronization.
     */
    private val timerController by lazy(LazyThreadSafetyMode.NONE) { TimerController() }
    private var isStopped = false
    /**
     * Starts true and turns false as soon as any bank selection runs. Read through isInitial.
     */
    private var initial = true
    /**
     * Set in initialize. Reading it earlier throws UninitializedPropertyAccessException, so
     * nothing that loads banks or handles results may run before initialize.
     */
    private lateinit var textProvider: PaymentPresenter
    private var sbpScreenObserver: ResultListener? = null
    private lateinit var parsingEnvironment: DivParsingEnvironment
    private var selectedScheme: String? = null
    private val screenState = MutableLiveData<SbpScreenState>()
    private var timerJob: Job? = null
    /**
     * Starts as true and is recomputed in initialize before the first load.
     */
    private var fallbackEnabled = true
    private var banks = emptyList<BankInfo>()
    /**
     * Set only just before a bank list state is emitted. onResume uses it to choose between
     * CompletedState and a fresh load.
     */
    private var banksLoaded = false
    /**
     * Holds the last app-opening state so resumeAfterReturn can emit it again.
     */
    private var pendingOpenIntent: SbpScreenState.OpenAppState? = null

    internal sealed interface SbpScreenState {
        /**
         * timeout holds a string resource id, not a duration.
         */
        class ProgressState(
            val textRes: Int,
            val showTimeout: Boolean = false,
            val timeout: Int? = null
        ) : SbpScreenState

        class MessageState(
            val textRes: Int,
        ) : SbpScreenState

        class ErrorState(
            val error: PaymentKitError? = null,
            val titleRes: Int,
            val subtitleRes: Int,
            val closable: Boolean = false,
            val retryable: Boolean = false
        ) : SbpScreenState

        class BanksLoadedState(
            val banksDivDataWithVariables: DivEventHelper
        ) : SbpScreenState

        object LoadingState : SbpScreenState

        object CompletedState : SbpScreenState

        /**
         * intent is an ACTION_VIEW for the uri built from the bank's url template.
         */
        class OpenAppState(
            val intent: Intent,
            val urlTemplate: String,
            val scheme: String,
        ) : SbpScreenState

        class BoundTokenState(
            val bankId: Int,
            val boundToken: BoundSbpToken
        ) : SbpScreenState
    }

    /**
     * Rebuilt on each read, so the last bank name follows the current banks. With no banks, the
     * name is AppConfig.orEmpty(null).
     */
    private val headerParams: List<Pair<String, String>>
        get() {
            return listOf(
                "select_bank_screen_headerBackButtonVisible" to "true",
                "select_bank_screen_last_bank_name" to AppConfig.orEmpty(banks.lastOrNull()?.bankName)
            )
        }

    /**
     * Emits LoadingState, then collects the use case flow in viewModelScope. Each emitted result
     * is handled on its own, so a later emission replaces banks and repeats every check.
     */
    private fun loadBanks() {
        emit(SbpScreenState.LoadingState)
        viewModelScope.launch {
            useCase.observeOperation(sbpOperation)
                .onEach { result ->
                    when {
                        result is PaymentResult.Error -> showError()
                        result is PaymentResult.Success -> {
                            banks = result.value
                            // An empty list is treated as a loading error, just like an Error
                            // result.
                            if (banks.isEmpty()) {
                                showError()
                                return@onEach
                            }
                            // A matching scheme starts selection right away, and no list state is
                            // emitted. banksLoaded stays false in that case.
                            val bank = banks.firstOrNull { it.scheme == scheme }
                            if (bank != null) {
                                selectBank(bank.scheme)
                                return@onEach
                            }

                            val rawList = evsanixUseCase.saveList(
                                banks,
                                fallbackEnabled,
                                parsingEnvironment
                            )
                            // Set before emitting, so a later onResume emits CompletedState
                            // instead of loading again.
                            banksLoaded = true
                            emit(SbpScreenState.BanksLoadedState(DivEventHelper(rawList, headerParams)))
                        }
                    }
                }
                .collect()
        }
    }

    private fun showError() {
        emit(
            SbpScreenState.ErrorState(
                error = PaymentKitError.factory.banksLoadingError(),
                titleRes = resIdProvider.errorTitle(),
                subtitleRes = resIdProvider.errorSubtitle()
            )
        )
    }

    /**
     * Binding operations get no error state here. For the others, a retryable error is emitted
     * first and then the use case is stopped.
     */
    private fun handleFailure() {
        if (sbpOperation is SbpOperation.BindSbpToken)
            return
        emit(
            SbpScreenState.ErrorState(
                error = PaymentKitError.factory.paymentFailedError(),
                titleRes = resIdProvider.paymentFailedTitle(),
                subtitleRes = resIdProvider.paymentFailedSubtitle(),
                retryable = true
            )
        )
        useCase.stop()
    }

    /**
     * Every state except OpenAppState cancels the pending text timer, so an old timer cannot
     * overwrite a newer state. The cancel happens even when isStopped is set. postValue can be
     * called from any thread, and when several values are posted before the main thread runs,
     * LiveData delivers only the latest.
     */
    private fun emit(state: SbpScreenState) {
        if (state !is SbpScreenState.OpenAppState) {
            timerController.cancel(INFO_TIMER_TAG)
        }
        if (isStopped) return
        screenState.postValue(state)
    }

    private fun startProgressTimer() {
        val text = when (sbpOperation) {
            is SbpOperation.BindSbpToken -> resIdProvider.waitingForBindingText()
            else -> resIdProvider.waitingForPaymentText()
        }

        // When it fires, emit cancels the tag and then shows the waiting text with the long-wait
        // text. Nothing else is scheduled after that.
        timerController.schedule(INFO_TIMER_TAG, CHANGE_TEXT_TIMEOUT) {
            emit(
                SbpScreenState.ProgressState(
                    textRes = text,
                    showTimeout = true,
                    timeout = resIdProvider.longWaitText()
                )
            )
        }
    }

    private fun startHideTimer() {
        val text = when (sbpOperation) {
            is SbpOperation.BindSbpToken -> resIdProvider.waitingForBindingText()
            else -> resIdProvider.waitingForPaymentText()
        }

        // emit cancels the tag before startProgressTimer schedules again. Swapping the two calls
        // would cancel the new timer. The resulting chain is: opening text, then waiting text,
        // then waiting text with the long-wait note.
        timerController.schedule(INFO_TIMER_TAG, SHOW_TEXT_TIMEOUT) {
            emit(
                SbpScreenState.ProgressState(
                    textRes = text
                )
            )
            startProgressTimer()
        }
    }

    /**
     * Errors become an ErrorState that is neither closable nor retryable. Successes go to
     * handleSbpResult.
     */
    private fun handleResult(result: PaymentResult<PaymentAction>, bank: BankInfo) {
        when (result) {
            is PaymentResult.Error -> emit(
                SbpScreenState.ErrorState(
                    result.error,
                    resIdProvider.errorTitle(),
                    resIdProvider.errorSubtitle()
                )
            )

            is PaymentResult.Success -> handleSbpResult(result.value, bank)
        }
    }

    private fun handleSbpResult(
        action: PaymentAction,
        bank: BankInfo
    ) {
        when (action) {
            is PaymentAction.PollingResult -> {
                // Only installed banks are remembered as the last used bank.
                if (bank.isInstalled) {
                    saveLastUsedBank(bank, sharedPreferences)
                }
                val messageRes = when (sbpOperation) {
                    is SbpOperation.BindSbpToken -> textProvider.bindingSuccessText()
                    else -> resIdProvider.paymentSuccessText()
                }
                emit(SbpScreenState.MessageState(messageRes))
            }

            is PaymentAction.ShowSbpOrWebBank -> {
                selectedScheme = bank.scheme
                // Builds the link from the bank's template, the action payload and the query part
                // of the action's uri.
                val uri = QrcUriBuilder.buildQrcUri(bank.urlTemplate, action.payload(), action.uri().query)
                val screenState = SbpScreenState.OpenAppState(
                    intent = Intent(Intent.ACTION_VIEW, uri),
                    urlTemplate = bank.urlTemplate,
                    scheme = bank.scheme,
                )
                // Stored before emitting so resumeAfterReturn can replay the same state.
                pendingOpenIntent = screenState
                emit(screenState)
            }
        }
    }

    /**
     * An unknown scheme returns after clearing initial, without emitting anything or starting any
     * work.
     */
    private fun selectBank(bankScheme: String) {
        initial = false
        val bank = banks.firstOrNull { it.scheme == bankScheme } ?: return
        // The listener receives the bank name before any state is emitted.
        sbpScreenObserver?.onResult(bank.bankName)
        emit(
            SbpScreenState.ProgressState(
                textRes = resIdProvider.openingBankText()
            )
        )

        // Called after the ProgressState emit, because emit cancels the shared tag. The reverse
        // order would drop the new timer.
        startHideTimer()
        val callback = object : PaymentCallback<BoundSbpToken, PaymentKitError> {
            override fun onError(error: PaymentKitError) {
                // Both callback paths emit only inside openBankIfActive.
                sbpAppOpener.openBankIfActive {
                    emit(
                        SbpScreenState.ErrorState(
                            error,
                            resIdProvider.errorTitle(),
                            resIdProvider.errorSubtitle()
                        )
                    )
                }
            }

            override fun onSuccess(result: BoundSbpToken) {
                sbpAppOpener.openBankIfActive {
                    val textRes = textProvider.bindingSuccessText()
                    emit(SbpScreenState.BoundTokenState(textRes, result))
                }
            }
        }

        // The job is kept so cancelLoading can cancel it. A new selection overwrites this
        // reference without cancelling the earlier job.
        timerJob = viewModelScope.launch {
            when {
                // The binding branch passes both an action handler and the callback. The other two
                // branches send every result through handleResult. Any other operation kind
                // launches nothing.
                sbpOperation is SbpOperation.BindSbpToken ->
                    useCase.confirmSbp(
                        AppConfig.orEmpty(sbpOperation.bindingId()),
                        {
                            handleSbpResult(it, bank)
                        },
                        callback
                    )

                sbpOperation == SbpOperation.NewTokenPay ->
                    useCase.unbindSbp(token) { result ->
                        handleResult(result, bank)
                    }

                sbpOperation == SbpOperation.Pay ->
                    useCase.bindSbp(token) { result ->
                        handleResult(result, bank)
                    }

            }
        }
    }

    /**
     * Uses a fixed key, so each save replaces the previous scheme. apply writes asynchronously.
     */
    private fun saveLastUsedBank(
        bank: BankInfo,
        sharedPreferences: SharedPreferences
    ) {
        sharedPreferences.edit()
            .putString(
                "com.yandex.payment.LAST_USED_BANK_SCHEME",
                bank.scheme
            ).apply()
    }

    /**
     * Cancels the running use case job and the pending text timers, but emits no state.
     */
    fun cancelLoading() {
        timerJob?.cancel()
        timerController.cancel(INFO_TIMER_TAG)
        timerJob = null
    }

    fun onPause() {
        sbpAppOpener.stop()
    }

    /**
     * Both onPause and onResume stop the opener. Loading from here reads parsingEnvironment, so
     * initialize must have run.
     */
    fun onResume() {
        sbpAppOpener.stop()
        if (banksLoaded) {
            emit(SbpScreenState.CompletedState)
        } else {
            loadBanks()
        }
    }

    /**
     * Blank input returns the last bank's name. Otherwise the match is a case-insensitive
     * substring, and the last matching bank wins. For example, with banks "Alfa" and "Alfa Plus"
     * and value "alfa", the result is "Alfa Plus". No match returns AppConfig.orEmpty(null).
     */
    fun findBankName(value: String): String {
        if (value.isBlank()) {
            return AppConfig.orEmpty(banks.lastOrNull()?.bankName)
        }

        val bank = banks.findLast { it.bankName.contains(value, true) }

        return AppConfig.orEmpty(bank?.bankName)
    }

    fun getScreenState(): LiveData<SbpScreenState> {
        return screenState
    }

    fun isInitial() = initial

    fun initialize(
        textProvider: PaymentPresenter,
        sbpScreenObserverFacade: ResultListener,
        parsingEnvironment: DivParsingEnvironment,
        paymentFlow: PaymentFlow?
    ) {
        this.textProvider = textProvider
        this.sbpScreenObserver = sbpScreenObserverFacade
        this.parsingEnvironment = parsingEnvironment
        // Binding and new-token payments always allow fallback. Other operations allow it only
        // when paymentFlow is a PaymentKitSessionHost whose isFallbackEnabled is true. A null flow
        // or a flow of another type gives AppConfig.isTrue(null).
        this.fallbackEnabled = when (sbpOperation) {
            is SbpOperation.BindSbpToken,
            is SbpOperation.NewTokenPay -> true

            else -> AppConfig.isTrue((paymentFlow as? PaymentKitSessionHost)?.isFallbackEnabled())
        }

        loadBanks()
        // Registers useCase.start as the action the opener runs when polling stops.
        sbpAppOpener.setStopPolling {
            useCase.start()
        }
    }

    /**
     * Analytics are reported only for schemes found in banks. An unknown scheme still reaches
     * selectBank, which then only clears initial.
     */
    fun onSchemeSelected(scheme: String) {
        selectedScheme = scheme
        banks.firstOrNull { it.scheme == scheme }
            ?.isInstalled
            ?.let {
                if (it) {
                    eventReporter.report(
                        AnalyticsEvents.events().installedBankSelected(scheme)
                    )
                } else {
                    eventReporter.report(
                        AnalyticsEvents.events().notInstalledBankSelected(scheme)
                    )
                }
            }
        selectBank(scheme)
    }

    /**
     * Failure goes to handleFailure. Success shows the waiting text and starts the long-wait
     * timer.
     */
    fun onPayResult(success: Boolean) {
        if (!success) {
            handleFailure()
            return
        }
        showLoading()
    }

    private fun showLoading() {
        emit(SbpScreenState.ProgressState(resIdProvider.waitingForPaymentText()))
        startProgressTimer()
    }

    /**
     * Reports the most recently stored scheme, which comes from onSchemeSelected or
     * ShowSbpOrWebBank. It is empty when no scheme was stored.
     */
    fun reportBankChosen() {
        val eventBuilder = AnalyticsEvents.events()
        eventReporter.report(
            eventBuilder.bankChosen(
                AppConfig.orEmpty(selectedScheme)
            )
        )
    }

    /**
     * The replayed OpenAppState does not cancel the hide timer, so the timer later replaces it
     * with the waiting text. With no pending state, only the progress text is shown.
     */
    fun resumeAfterReturn() {
        emit(SbpScreenState.ProgressState(resIdProvider.openingBankText()))
        startHideTimer()
        pendingOpenIntent?.let(::emit)
    }

    /**
     * Cancels every timer. Coroutines in viewModelScope are cancelled by the ViewModel's own
     * clearing.
     */
    override fun onCleared() {
        timerController.cancelAll()
        super.onCleared()
    }

    companion object
}
