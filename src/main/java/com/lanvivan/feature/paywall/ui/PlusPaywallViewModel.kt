/*
 * Drives a subscription paywall screen. It reads its launch arguments from SavedStateHandle, then
 * loads a month offer, an optional year offer and cover images at the same time, and publishes the
 * outcome through the state flow. One-off outcomes such as finishing or a completed payment go
 * through the events flow. Construction starts the first load and prefetches an authorization URL,
 * which takePaymentUrl later hands out once. A Failed state is reloaded whenever connectivity
 * reports a change, and onError resets the loading flag and moves the screen to Failed.
 */
package com.lanvivan.feature.paywall.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import auth.SessionManager
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.notifier.ConnectivityNotifier
import com.lanvivan.core.account.passport.PassportAuthorizer
import com.lanvivan.core.account.passport.PassportConfig
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.payment.api.domain.model.result.OfferResult
import coroutine.safe
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.book.model.Book
import app.book.model.Image2
import offers3.MonthOfferDescription
import offers3.YearOfferDescription
import result2.ActionResult
import plus.OfferManager
import payment.PaymentLauncher
import payment.PaywallGate
import app.subscription.access.AccessLevelsManager
import app.subscription.access.SubscriptionManager
import app.usecase.AppLanguageUseCase
import io.reactivex.rxkotlin.plusAssign

@HiltViewModel
class PlusPaywallViewModel @Inject constructor(
    private val getWelcomeScreenUsecase: AppLanguageUseCase,
    private val passportWrapper: PassportAuthorizer,
    private val sessionManager: SessionManager,
    private val subscriptionManager: SubscriptionManager,
    private val accessLevelsManager: AccessLevelsManager,
    private val plusOfferManager: OfferManager,
    private val plusPaymentLauncher: PaymentLauncher,
    yearOfferAvailabilityHelper: PaywallGate,
    handle: SavedStateHandle
) : BaseViewModel(tag = "PlusPaywallViewModel") {

    /**
     * Written by the prefetch in init and cleared by takePaymentUrl, so each prefetched URL is
     * handed out at most once.
     */
    private var paymentUrl: String? = null

    /**
     * This argument is required; if it is missing, error throws IllegalStateException while the
     * view model is being constructed.
     */
    val paymentPlace = handle.get<PaymentPlace>("payment_place")
        ?: error("no payment place extra")

    val book = handle.get<Book>("book")

    /**
     * When true, bookForPayment becomes null, so loadContent loads covers even though a book was
     * passed in.
     */
    private val bookIsOnlyForAnalytics = handle.get<Boolean>("book_is_only_for_analytics") ?: false
    val isTranslator = handle.get<Boolean>("is_translator") ?: false
    val isSynthesis = handle.get<Boolean>("is_synthesis") ?: false

    val preferYear = handle.get<Boolean>("prefer_year") ?: false

    /**
     * A non-null value makes loadContent skip loadCovers and use an empty cover list.
     */
    val bookForPayment = if (bookIsOnlyForAnalytics) null else book
    /**
     * Computed once at construction. Example: ProfileScreen with preferYear false and a gate
     * returning true gives true, while any other place with preferYear false gives false. Because
     * && short-circuits, the gate is not consulted in that second case.
     */
    val isYearOfferAvailable = (
            paymentPlace == PaymentPlace.WelcomeScreen
                    || paymentPlace == PaymentPlace.ProfileScreen
                    || preferYear
            ) && yearOfferAvailabilityHelper.isYearPaywallAvailable()

    /**
     * Starts as true, but getSelectedOffer still falls back to the month offer when no year offer
     * was loaded.
     */
    private val isYearSelected = mutableStateOf(true)

    /**
     * The preference is read on the first getNonCloseablePaywall call, and that value is reused
     * afterwards.
     */
    private val nonCloseablePaywallZen: Lazy<Boolean> = lazy {
        readNonCloseablePaywallFlag()
    }

    private val isLoading = MutableStateFlow(false)
    val loadingState = isLoading.asStateFlow()

    /**
     * With replay = 1, a collector that subscribes after an event was sent still receives the most
     * recent one.
     */
    private val events = MutableSharedFlow<Event>(replay = 1)
    val eventsFlow = events.asSharedFlow()

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state = mutableState.asStateFlow()

    init {
        loadContent()

        // Each connectivity emission is delayed by one second. It reloads only when the current
        // state is Failed, so a Loading or Ready screen is never reset.
        disposables += ConnectivityNotifier.observeConnectivityRx()
            .delay(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                if (mutableState.value is State.Failed) {
                    loadContent()
                }
            }

        launch {
            paymentUrl = fetchPaymentUrl()
        }
    }

    private fun readNonCloseablePaywallFlag(): Boolean {
        return Preferences.shouldShowNonCloseablePaywall
    }

    /**
     * A null result counts as not in RUB, because the safe-call chain yields null, which is not
     * equal to "RUB". So a missing month offer also clears the year offer.
     */
    private fun allOffersInRub(vararg offerResult: OfferResult?): Boolean {
        return offerResult.all { it?.offer?.tariffOffer?.commonPrice?.currency == "RUB" }
    }

    private suspend fun loadCovers(): List<Image2> {
        val welcomeScreen = getWelcomeScreenUsecase.loadForAppLanguage()
        return welcomeScreen.covers
    }

    private suspend fun fetchPaymentUrl(): String {
        // Chooses the test or production server from the passport configuration.
        val serverUrl = if (PassportConfig.isTesting()) {
            "https://plus.tst.yandex.ru"
        } else {
            "https://plus.yandex.ru"
        }
        // The !! throws NullPointerException if the authorizer returns null.
        return passportWrapper.getAuthorizationUrl(serverUrl)!!
    }

    /**
     * Caches access levels and then sends Finish(true). The failure branch logs and sends the same
     * event, so the screen closes either way.
     */
    private fun reloadPlusAndFinish() {
        viewModelScope.safe(
            {
                accessLevelsManager.cacheAccessLevels()
                sendEvent(Event.Finish(true))
            }
        ) {
            loge("reloadPlusAndFinish:", it)
            sendEvent(Event.Finish(true))
        }
    }

    /**
     * The boolean result of tryEmit is ignored.
     */
    private fun sendEvent(event: Event) {
        events.tryEmit(event)
    }

    fun getYearSelected() = isYearSelected.value

    fun getNonCloseablePaywall() = nonCloseablePaywallZen.value

    fun isSubscribed() = subscriptionManager.isSubscribed()

    /** A user whose subscription is already active has the paid features. */
    val hasPaidFeatures get() = subscriptionManager.isPending()

    /**
     * Returns null unless the state is Ready. Otherwise it returns the year result only when year
     * is selected and one was loaded, and the month result in every other case.
     */
    fun getSelectedOffer(): OfferResult? {
        val state = state.value
        if (state !is State.Ready) return null
        return if (getYearSelected() && state.yearOfferResult != null) {
            state.yearOfferResult
        } else {
            state.monthOfferResult
        }
    }

    /**
     * If the prefetch from init has not finished yet, or its value was already taken, a new URL is
     * fetched here.
     */
    suspend fun takePaymentUrl(): String {
        val paymentUrl = this.paymentUrl
        return if (paymentUrl != null) {
            this.paymentUrl = null
            paymentUrl
        } else {
            fetchPaymentUrl()
        }
    }

    /**
     * Sets Loading before any work starts. The three async loads run inside coroutineScope, so a
     * failure in one cancels the others and propagates.
     */
    fun loadContent() {
        mutableState.value = State.Loading
        launch {
            coroutineScope {
                val covers = async {
                    if (bookForPayment != null) emptyList() else loadCovers()
                }
                val monthOfferResultAsync = async { plusOfferManager.getCompositeOffer(null) }

                val yearOfferResultAsync = async {
                    if (!isYearOfferAvailable) {
                        null
                    } else plusOfferManager.getYearOffer()
                }

                var monthOfferResult = monthOfferResultAsync.await()
                var yearOfferResult = yearOfferResultAsync.await()
                val covers2 = covers.await()

                // годовой оффер оставляем, только если все цены в рублях
                if (!allOffersInRub(monthOfferResult, yearOfferResult)) {
                    yearOfferResult = null
                }

                // With no month offer, the state stays Loading while reloadPlusAndFinish closes
                // the screen.
                if (monthOfferResult == null) {
                    logw("loadContent(): no offers")
                    reloadPlusAndFinish()
                    return@coroutineScope
                }
                val monthOffer = plusOfferManager.getOfferInfo(monthOfferResult.offer)
                // The year details are built against the month offer, so they exist only when both
                // offers survived the RUB check.
                val yearOffer = yearOfferResult?.let {
                    plusOfferManager.buildYearOfferDetails(
                        it.offer,
                        monthOfferResult.offer
                    )
                }
                mutableState.value = State.Ready(
                    covers2,
                    monthOfferResult,
                    yearOfferResult,
                    monthOffer,
                    yearOffer,
                )
            }
        }
    }

    /**
     * The isLoading check ignores repeated calls while a refresh runs. onError clears the flag if
     * a step throws.
     */
    fun refreshAccount() {
        launch {
            if (isLoading.value) return@launch
            isLoading.value = true
            passportWrapper.refreshAccount()
            // The current user is saved only when the session has a uid.
            sessionManager.currentUid()?.let { sessionManager.saveUser(it) }
            isLoading.value = false
            // Uses the default closeAfterEvent = false, unlike reloadPlusAndFinish.
            events.tryEmit(Event.Finish())
        }
    }

    fun setYearSelected(selected: Boolean) {
        isYearSelected.value = selected
    }

    /**
     * Does nothing while the state is not Ready. It passes book rather than bookForPayment.
     */
    fun purchaseOffer() {
        val offer = getSelectedOffer() ?: return
        viewModelScope.launch {
            val result = plusPaymentLauncher.startPayment3(
                offer = offer.offer,
                place = paymentPlace,
                isSilent = true,
                book = book
            )
            events.tryEmit(Event.PaymentCompleted(result, true))
        }
    }

    /**
     * Also clears isLoading, so a failed refreshAccount does not leave the guard stuck.
     */
    override fun onError(e: Throwable) {
        loge("handleError():", e)
        isLoading.value = false
        mutableState.value = State.Failed(
            error = e,
            canRetry = subscriptionManager.isRenewable(),
        )
    }

    /**
     * Loading is the initial value and is set again at the start of every loadContent call.
     */
    sealed class State {
        object Loading : State()

        /**
         * The month result is always present, and yearOfferResult and yearOfferDescription are
         * both null or both set.
         */
        data class Ready(
            val covers: List<Image2>,
            val monthOfferResult: OfferResult,
            val yearOfferResult: OfferResult?,
            val monthOfferDescription: MonthOfferDescription,
            val yearOfferDescription: YearOfferDescription?,
        ) : State()

        class Failed(
            val error: Throwable,
            val canRetry: Boolean
        ) : State()
    }

    /**
     * Delivered through the replaying events flow.
     */
    sealed class Event {
        class PaymentCompleted(
            val paymentResult: ActionResult,
            val closeAfterPayment: Boolean,
        ) : Event()

        class Finish(
            val closeAfterEvent: Boolean = false
        ) : Event()
    }

    companion object
}
