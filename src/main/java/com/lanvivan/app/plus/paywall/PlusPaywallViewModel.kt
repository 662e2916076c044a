/*
 * Runs a subscription paywall screen. loadContent fetches an offer and, for non-closeable
 * paywalls, welcome-screen covers in parallel, then publishes Loading, Ready or Error through
 * screenState. onPaymentClick reads the Ready state to choose a silent or a regular purchase, and
 * outcomes go out as PaywallEvent values on a replaying shared flow. handleError overrides the
 * base class error hook to switch the screen to Error, and a connectivity observer reloads only
 * while that Error state is showing. An auth token is prefetched at construction and served once
 * by getAuthToken, which fetches a new one after that.
 */
package com.lanvivan.app.plus.paywall

import androidx.lifecycle.viewModelScope
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.addDisposable
import com.lanvivan.common.addSubscription
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.notifier.ConnectivityNotifier
import com.lanvivan.core.account.passport.PassportConfig
import auth.SessionManager
import com.lanvivan.feature.subscription.impl.domain.usecase.GetAccessLevelsUsecase
import com.lanvivan.core.domain.utils.subscription.SubscriptionManager
import com.lanvivan.core.model.Book
import com.lanvivan.core.storage.preferences.base.Preferences
import com.yandex.passport.api.d_2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.lanvivan.core.payment.GetPlusOfferUsecase
import plusoffer.PlusOfferDescription
import app.plus.offers2.PlusPaymentLauncher
import welcomescreen.GetWelcomeScreenUsecase
import java.util.concurrent.TimeUnit

class PlusPaywallViewModel @AssistedInject constructor(
    private val getWelcomeScreenUsecase: GetWelcomeScreenUsecase,
    private val passportApi: d_2,
    private val sessionManager: SessionManager,
    private val subscriptionManager: SubscriptionManager,
    private val getAccessLevelsUsecase: GetAccessLevelsUsecase,
    private val getPlusOfferUsecase: GetPlusOfferUsecase,
    private val plusPaymentLauncher: PlusPaymentLauncher,
    private val kPassportApi: d_2,
    @Assisted private val nonCloseable: Boolean
) : BaseViewModel("PlusPaywallViewModel") {

    /**
     * Only nonCloseable is supplied at creation; every other constructor argument is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(nonCloseable: Boolean): PlusPaywallViewModel
    }

    private val nonCloseableFlag by lazy { Preferences.shouldShowNonCloseablePaywall }

    /**
     * True only while refreshSession is between its two assignments; handleError also resets it so
     * a refresh that throws does not leave it stuck at true.
     */
    private val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()

    // Prefetched in init and handed out once by getAuthToken().
    private var cachedAuthToken: String? = null

    /**
     * Hands out the prefetched token and clears it, so it is used at most once. If the prefetch
     * has not finished, has failed or was already taken, a new token is fetched. For example, the
     * first call after init returns the cached token and the second call fetches.
     */
    suspend fun getAuthToken(): String {
        return cachedAuthToken?.also {
            cachedAuthToken = null
        } ?: fetchAuthToken()
    }

    sealed class PaywallEvent {
        class CloseEvent(val closeRequested: Boolean = false) : PaywallEvent()

        class ResultEvent(val result: PlusPaymentLauncher.Result) : PaywallEvent()

        class PaymentResultEvent(val result: PlusPaymentLauncher.Result) : PaywallEvent()
    }
    /**
     * Moves from NOT_STARTED to IN_PROGRESS, then to SUCCESS or FAILURE, all inside
     * startSilentPayment.
     */
    enum class SilentPaymentState {
        NOT_STARTED,
        IN_PROGRESS,
        FAILURE,
        SUCCESS
    }
    sealed class ViewState {
        object Loading : ViewState()
        data class Ready(
            val covers: List<Any>,
            val offerResult: GetPlusOfferUsecase.Result,
            val offerDescription: PlusOfferDescription,
            val isSilentPaymentAvailable: Boolean,
            val silentPaymentState: SilentPaymentState
        ) : ViewState() {
            /**
             * With availability true and state FAILURE this is false, so the next click falls back
             * to purchaseOffer.
             */
            val isSilentPaymentEnabled: Boolean
                get() = isSilentPaymentAvailable && silentPaymentState != SilentPaymentState.FAILURE
        }

        /**
         * retryable holds the result of subscriptionManager.hasAnyAccess() at the time of the
         * error.
         */
        class Error(val error: Throwable, val retryable: Boolean) : ViewState()
    }

    /**
     * With replay = 1, a collector that subscribes after an emission still receives the latest
     * event.
     */
    private val eventChannel = MutableSharedFlow<PaywallEvent>(replay = 1)
    private val events = eventChannel.asSharedFlow()
    private val mutableScreenState = MutableStateFlow<ViewState>(ViewState.Loading)
    val screenState = mutableScreenState.asStateFlow()
    init {
        loadContent()

        // Connectivity changes, delayed by 1000 ms, reload content only while the screen shows
        // Error, so a Ready screen is never reset by them.
        getInAppReviewDisposable().addDisposable(
            ConnectivityNotifier.observe()
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (mutableScreenState.value is ViewState.Error) {
                        loadContent()
                    }
                }
        )

        launchSafely {
            cachedAuthToken = fetchAuthToken()
        }
    }

    /**
     * The host string depends on PassportConfig.isTestEnvironment(), and getOrThrow turns a failed
     * result into an exception for the caller.
     */
    private suspend fun fetchAuthToken(): String {
        return passportApi.d {
            this.d("ru")

            val plusEnvironment = when (PassportConfig.isTestEnvironment()) {
                true -> "https://plus.tst.yandex.ru"
                else -> "https://plus.yandex.ru"
            }
            this.h(plusEnvironment)

            this.c(sessionManager.getCurrentUid())
        }.getOrThrow()
    }

    // Reloads access levels and then asks the screen to close, even on failure.
    private fun reloadPlus() {
        // Both the success and the error branch emit CloseEvent(true), so the screen is asked to
        // close whatever the reload outcome.
        getServerUserInfoDisposable().addSubscription(
            getAccessLevelsUsecase.reloadAccessLevels()
                .subscribe(
                    {
                        sendEvent(PaywallEvent.CloseEvent(true))
                    },
                    { throwable ->
                        val tag = logTag
                        if (tag != null) {
                            val priority = Logger.Priority.ERROR
                            if (priority >= Logger.getMinPriority()) {
                                Logger.log(priority, tag, "reloadPlusAndFinish:", throwable)
                            }
                        }
                        sendEvent(PaywallEvent.CloseEvent(true))
                    }
                )
        )
    }

    private fun sendEvent(event: PaywallEvent) {
        eventChannel.tryEmit(event)
    }

    private suspend fun loadWelcomeScreen(): List<Any> {
        return getWelcomeScreenUsecase.execute().covers
    }

    private suspend fun fetchOffers(): GetPlusOfferUsecase.Result? {
        return getPlusOfferUsecase.loadOffer()
    }

    /**
     * Sets Loading first, then starts the covers and the offer requests concurrently. Covers are
     * loaded only for non-closeable paywalls; otherwise they are an empty list.
     */
    fun loadContent() {
        mutableScreenState.value = ViewState.Loading
        launchSafely {
            coroutineScope {
                val coversDeferred = async {
                    if (nonCloseable) {
                        loadWelcomeScreen()
                    } else {
                        emptyList()
                    }
                }
                val offersDeferred = async {
                    fetchOffers()
                }
                val offersResult = offersDeferred.await()

                // With no offer, the state stays Loading and reloadPlus closes the screen.
                // coroutineScope still waits for the covers request to finish before returning.
                offersResult ?: run {
                    val tag = logTag
                    if (tag != null) {
                        val priority = Logger.Priority.WARNING
                        if (priority >= Logger.getMinPriority()) {
                            Logger.log(priority, tag, "loadContent(): no offers", null)
                        }
                    }
                    reloadPlus()
                    return@coroutineScope
                }

                val offerDescription = getPlusOfferUsecase.getOfferDescription(offersResult.offer)
                val silentPaymentAvailable = plusPaymentLauncher.checkSilentPaymentAvailable(
                    offerDescription,
                    true
                )
                // Covers are awaited only after the offer description and the silent-payment
                // check, so that work overlaps the covers request.
                val covers = coversDeferred.await()

                mutableScreenState.value = ViewState.Ready(
                    covers = covers,
                    offerResult = offersResult,
                    offerDescription = offerDescription,
                    isSilentPaymentAvailable = silentPaymentAvailable,
                    silentPaymentState = SilentPaymentState.NOT_STARTED,
                )
            }
        }
    }

    /**
     * Skips the call when a refresh is already running or when there is no passport uid. Otherwise
     * it ends with CloseEvent(false), unlike reloadPlus, which sends true.
     */
    fun refreshSession() {
        launchSafely {
            if (loadingState.value) {
                return@launchSafely
            }
            val user = sessionManager.getPassportUid() ?: return@launchSafely
            loadingState.value = true
            kPassportApi.e(user)
            sessionManager.refreshUser()
            loadingState.value = false

            sendEvent(PaywallEvent.CloseEvent(false))
        }
    }

    fun onPaymentClick(clientPlace: EvgenAnalytics.clientPlace, book: Book?) {
        // Clicks are ignored unless the screen is Ready.
        val readyState = screenState.value as? ViewState.Ready ?: return

        if (readyState.isSilentPaymentEnabled) {
            startSilentPayment(readyState, clientPlace, book)
        } else {
            purchaseOffer(readyState, clientPlace, book)
        }
    }

    /**
     * The launcher result is reported as a ResultEvent, and the screen state is not changed.
     */
    fun purchaseOffer(screenState: ViewState.Ready, clientPlace: EvgenAnalytics.clientPlace, book: Book?) {
        viewModelScope.launch {
            val offer = screenState.offerResult.offer
            val result = plusPaymentLauncher.purchase(offer, clientPlace, book)
            sendEvent(PaywallEvent.ResultEvent(result))
        }
    }

    private fun startSilentPayment(readyState: ViewState.Ready, clientPlace: EvgenAnalytics.clientPlace, book: Book?) {
        // A FAILURE state never reaches this point, because isSilentPaymentEnabled is then false.
        // This guard therefore stops repeat clicks during IN_PROGRESS or after SUCCESS.
        if (readyState.silentPaymentState != SilentPaymentState.NOT_STARTED) {
            val tag = logTag
            if (tag != null) {
                val priority = Logger.Priority.DEBUG
                if (priority >= Logger.getMinPriority()) {
                    Logger.log(priority, tag, "silent payment already started", null)
                }
            }
            return
        }

        viewModelScope.launch {
            mutableScreenState.value = readyState.copy(silentPaymentState = SilentPaymentState.IN_PROGRESS)
            val offer = readyState.offerResult.offer
            val result = plusPaymentLauncher.purchaseSilently(offer, clientPlace, book)
            // Both updates copy readyState as it was at click time, so any other change made to
            // the Ready state meanwhile is overwritten. Any result other than Success counts as
            // FAILURE.
            mutableScreenState.value = readyState.copy(silentPaymentState = if (result is PlusPaymentLauncher.Result.Success) SilentPaymentState.SUCCESS else SilentPaymentState.FAILURE)
            sendEvent(PaywallEvent.PaymentResultEvent(result))
        }
    }

    /**
     * Clears the loading flag as well as showing Error, since a failure can interrupt
     * refreshSession before it resets the flag.
     */
    override fun handleError(exception: Throwable) {
        val tag = logTag
        if (tag != null) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.getMinPriority()) {
                Logger.log(priority, tag, "handleError():", exception)
            }
        }
        loadingState.value = false
        mutableScreenState.value = ViewState.Error(exception, subscriptionManager.hasAnyAccess())
    }

    fun getEventsFlow() = events

    fun hasSubscription(): Boolean = subscriptionManager.hasSubscription()

    fun isLoading(): Boolean = loadingState.value

    fun isSilentPaymentInProgress(): Boolean = (screenState.value as? ViewState.Ready)?.silentPaymentState == SilentPaymentState.IN_PROGRESS

    /**
     * Unlike isSilentPaymentInProgress, this also counts SUCCESS, and it is false when the screen
     * is not Ready.
     */
    fun isSilentPaymentActive(): Boolean {
        val silentPaymentState = (screenState.value as? ViewState.Ready)?.silentPaymentState

        return silentPaymentState == SilentPaymentState.IN_PROGRESS || silentPaymentState == SilentPaymentState.SUCCESS
    }
}
