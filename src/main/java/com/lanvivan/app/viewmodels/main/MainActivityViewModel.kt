/*
 * Drives the main screen's state and its one-off events. Construction starts the badge, profile,
 * sync, update-screen and Xiva observers in viewModelScope. Good-news observation starts only when
 * observeGoodNews is called, and CRM loading runs only when onCurrentPosition reports a tab
 * position. The CRM flags in ViewState record which source has already been requested, so each
 * source is loaded at most once while the view model lives. Opening a book first turns a serial
 * into the episode to open, then hands the pair to openReaderOrPlayer.
 */
package com.lanvivan.app.viewmodels.main

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lanvivan.analytics.payment.PaymentPlace
import destinations.Destinations
import com.lanvivan.architecture.viewmodel.StateViewModel
import app.platform.CoroutineUtils
import delegates.disposableDelegate
import delegates.jobDelegate
import com.lanvivan.common.logger.Logger
import app.util6.plusAssign
import com.lanvivan.core.account.session.storage.SessionPreferences
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.domain.usecase.common.SpecialOfferUsecase
import com.lanvivan.core.domain.usecase.feature.FeatureToggleUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.GetMixedBooksUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.domain.utils.subscription.SubscriptionManager
import app.book.model.Book2
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.GoodNews
import com.lanvivan.core.model.IBook
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.data.sync.LanvivanSyncWorker
import com.lanvivan.utils.openReaderOrPlayer
import com.lanvivan.utils.push.PushManager
import com.lanvivan.utils.test.XivaHelper
import com.yandex.messaging.sdk.MessengerFacade
import com.lanvivan.feature.crmCommunication.api.domain.usecase.CrmCommunicationLoader
import crm.CrmMyBooksSource
import crm.CrmProfileSource
import crm.CrmShowcaseSource
import crm.CrmSource
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.github.terrakok.cicerone.Router
import rx.Single
import serial.episodeToOpen

@HiltViewModel
class MainActivityViewModel
@Inject constructor(
    private val specialOfferUsecase: SpecialOfferUsecase,
    private val pushManager: PushManager,
    private val mixedBooksUsecase: GetMixedBooksUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    private val subscriptionManager: SubscriptionManager,
    private val xivaHelper: XivaHelper,
    private val crmCommunicationLoader: CrmCommunicationLoader,
    private val router: Router,
    private val destinations: Destinations,
    messengerSdk: MessengerFacade,
    getFeatureToggleUsecase: FeatureToggleUsecase,
    savedStateHandle: SavedStateHandle,
    workManager: WorkManager,
) : StateViewModel<MainActivityViewModel.ViewState, MainActivityViewModel.ViewEvent>("MainActivityViewModel") {
    // Falls back to true when the saved state has no "start_crm_communication" entry. It is read
    // once at construction and gates CRM requests in onCurrentPosition.
    private val shouldShowLastReadBook = savedStateHandle.get<Boolean>("start_crm_communication") ?: true
    // Stored through disposableDelegate so that clearGoodNewsDisposable can drop the good-news
    // subscription by assigning null.
    private var goodNewsDisposable: Disposable? by disposableDelegate()
    // This flow and profileFlow read the same session preference and skip null session info, so
    // neither emits until a session exists.
    private val hasUnreadNotificationsFlow = SessionPreferences.observePref(SessionPreferences::sessionInfo)
        .filterNotNull()
        .map { it.profile.hasUnreadNotifications }
    private val profileFlow = SessionPreferences.observePref(SessionPreferences::sessionInfo)
        .filterNotNull()
        .map { it.profile }
    // Re-emits the preference flag that decides whether lastReadBook in the state holds the loaded
    // book or null.
    private val lastReadBookFlow = Preferences.observePref(Preferences::shouldShowLastReadBook)

    private val showUpdateScreenFlow: Flow<Boolean> =
        getFeatureToggleUsecase.observeToggle(FeaturesRepository.FeatureTogglesConfig.SHOW_UPDATE_SCREEN)

    // Holds the latest CRM coroutine: each requestCrm call assigns a new one, and clearCrmJob sets
    // it to null.
    private var crmJob: Job? by jobDelegate()
    // observeSyncState is declared in LanvivanSyncWorker's scope, hence the with block. The flow
    // emits nullable WorkInfo.State values.
    private val syncWorkFlow = with(LanvivanSyncWorker) { workManager.observeSyncState() }

    // Reads profile and subscription synchronously, so the first state already carries profile
    // data before profileFlow emits. The badge stays off and lastReadBook stays null until the
    // flows report.
    override fun createInitialState(): ViewState {
        return ViewState(
            profileViewState = ProfileViewState(
                ProfileInfoManager.getProfileSafely(),
                subscriptionManager.hasPlus(),
            )
        )
    }

    init {
        // combine emits only after both sources have emitted once. The badge shows if either
        // source reports unread items, for example chat false and notifications true gives true.
        combine(messengerSdk.observeChatList(), hasUnreadNotificationsFlow) { state, hasUnreadNotifications ->
            state.hasUnread || hasUnreadNotifications
        }
            .onEach { badgeShown -> updateState { copy(badgeShown = badgeShown) } }
            .launchIn(viewModelScope)

        // The state is updated inside the combine lambda, so the resulting flow is launched only
        // for that side effect.
        combine(subscriptionManager.observeHasPlus(), profileFlow) { hasPlus: Boolean, profile: UserProfile ->
            updateState { copy(profileViewState = ProfileViewState(profile, hasPlus)) }
        }
            .launchIn(viewModelScope)

        observeSyncWork()
        checkDebugUpdateScreen()
        subscribeXiva()
    }

    // Results arrive on the main thread, and GoodNews.empty is filtered out so only real offers
    // send ShowGoodNews. In Rx an error ends the subscription; it is logged only when TAG is
    // non-null and ERROR passes Logger.minPriority.
    private fun observeForGoodNewsShowEvent() {
        goodNewsDisposable = specialOfferUsecase.observeGoodNews()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != GoodNews.empty) {
                    sendEvent(ViewEvent.ShowGoodNews(it))
                }
            }, {
                val tag = TAG
                if (tag != null) {
                    val priority = Logger.Priority.ERROR
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, tag, "observeForGoodNewsShowEvent(): could not load good news", it)
                    }
                }
            })
    }

    private fun observeSyncWork() {
        // Waits for the sync work to settle before loading the last read book
        viewModelScope.launch {
            // Suspends until the state is finished, or until it is ENQUEUED while connectionState
            // is false. A null state never matches, so the wait continues past it.
            syncWorkFlow.first { state ->
                (state?.isFinished == true) || (state == WorkInfo.State.ENQUEUED && !connectionState.value)
            }
            // The book is read once. Later changes to the last read book are not picked up, and
            // only the show flag is collected again.
            val lastReadBook = mixedBooksUsecase.observeLastReadBook().first()
            // collect does not return, so this coroutine runs until viewModelScope is cancelled.
            lastReadBookFlow.collect { show ->
                updateState { copy(lastReadBook = if (show) lastReadBook else null) }
            }
        }
    }

    private fun checkDebugUpdateScreen() {
        viewModelScope.launch {
            // distinctUntilChanged drops repeats of the same toggle value, so an unchanged toggle
            // does not resend the event. Preferences.debugUpdateScreen can force the screen even
            // when the toggle is off.
            showUpdateScreenFlow
                .distinctUntilChanged()
                .collect { showUpdateScreen ->
                    val shouldShow = showUpdateScreen || Preferences.debugUpdateScreen
                    val skippedAt = Preferences.updateScreenSkippedAt
                    // A skipped update screen is shown again after one day
                    val skipExpired = skippedAt == 0L || System.currentTimeMillis() - skippedAt > 86400000L
                    if (shouldShow && skipExpired) {
                        sendEvent(ViewEvent.ShowUpdateScreen)
                    }
                }
        }
    }

    private fun subscribeXiva() {
        // Failures from subscribeXiva go to the second lambda and are logged at ERROR under the
        // same TAG and priority checks used for good news.
        CoroutineUtils.launchSafeWith(viewModelScope, { xivaHelper.subscribeXiva() }, {
            val tag = TAG
            if (tag != null) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, tag, "subscribeXiva():", it)
                }
            }
        })
    }

    // A serial Book2 becomes the pair of the episode chosen by episodeToOpen and the serial
    // itself. Any other book is paired with null, so callers can treat the second value as the
    // owning serial when present.
    private fun loadBookPair(book: IBook): Single<Pair<IBook, Book?>> {
        return if (book is Book2 && book.isSerial) {
            getSerialEpisodesUsecase
                .getEpisodes(book.uuid, book.episodesCount)
                .map { episodes ->
                    val episode = episodeToOpen(
                        episodes,
                        book
                    )
                    Pair(episode, book)
                }
        } else {
            Single.just(Pair(book, null as Book?))
        }
    }

    // The when covers the three CrmSource objects; it marks the given source as requested in the
    // state.
    private fun updateCrm(consumer: CrmSource) {
        when (consumer) {
            CrmMyBooksSource -> updateState { copy(crmRequestMyBooksIsCalled = true) }
            CrmProfileSource -> updateState { copy(crmRequestProfileIsCalled = true) }
            CrmShowcaseSource -> updateState { copy(crmRequestShowcaseIsCalled = true) }
        }
    }

    private fun isCrmRequested(consumer: CrmSource): Boolean {
        return when (consumer) {
            CrmMyBooksSource -> currentState.crmRequestMyBooksIsCalled
            CrmProfileSource -> currentState.crmRequestProfileIsCalled
            CrmShowcaseSource -> currentState.crmRequestShowcaseIsCalled
        }
    }

    // Position 0 maps to my books and position 2 to profile. Any other value, including 1 or a
    // negative number, maps to showcase.
    private fun sourceForPosition(position: Int) = when (position) {
        0 -> CrmMyBooksSource
        2 -> CrmProfileSource
        else -> CrmShowcaseSource
    }

    // The flag is set before the loader runs, so a later call for the same source skips loading
    // even if this load fails.
    private fun requestCrm(position: Int) {
        crmJob = viewModelScope.launch {
            val source = sourceForPosition(position)
            if (isCrmRequested(source).not()) {
                updateCrm(source)
                crmCommunicationLoader.loadCrmCommunication(source)
            }
        }
    }

    fun registerPush() {
        pushManager.register()
    }

    fun clearGoodNewsDisposable() {
        goodNewsDisposable = null
    }

    fun observeGoodNews() {
        observeForGoodNewsShowEvent()
    }

    // A pending paywall-after-login takes precedence: it is opened once and its flag is cleared,
    // and no CRM request is made on that call. Inside with(Preferences), the qualified this@
    // selects the view model's saved-state value rather than the Preferences property of the same
    // name.
    fun onCurrentPosition(currentPosition: Int) {
        with(Preferences) {
            if (shouldShowPaywallAfterLogin) {
                openPaywall()
                shouldShowPaywallAfterLogin = false
            } else if (this@MainActivityViewModel.shouldShowLastReadBook) {
                requestCrm(currentPosition)
            }
        }
    }

    fun clearCrmJob() {
        crmJob = null
    }

    fun openBook(book: IBook, activity: Activity) {
        // The subscription is added to the base class's compositeSubscription. On success the pair
        // is unpacked into the reader or player call, and on failure a ThrowableEvent is sent.
        compositeSubscription += loadBookPair(book)
            .subscribe({ (bookToOpen, serial) ->
                openReaderOrPlayer(activity, bookToOpen, serial)
            }, {
                sendEvent(ViewEvent.ThrowableEvent(it))
            })
    }

    private fun openPaywall() {
        router.navigateTo(
            destinations.paywall(PaymentPlace.WelcomeScreen, null, false, false, false)
        )
    }

    // Data classes

    sealed class ViewEvent : StateViewModel.UiEvent {
        data class ShowGoodNews(val goodNews: GoodNews) : ViewEvent()
        /**
         * A plain class, so two events with the same throwable compare by identity, unlike the
         * data classes beside it.
         */
        class ThrowableEvent(val throwable: Throwable) : ViewEvent()
        data object ShowUpdateScreen : ViewEvent()
    }

    // The three crm flags start false and only ever become true, through updateCrm.
    data class ViewState(
        val badgeShown: Boolean = false,
        val profileViewState: ProfileViewState,
        val lastReadBook: IBook? = null,
        val crmRequestMyBooksIsCalled: Boolean = false,
        val crmRequestShowcaseIsCalled: Boolean = false,
        val crmRequestProfileIsCalled: Boolean = false,
    ) : StateViewModel.UiState

    data class ProfileViewState(
        val userProfile: UserProfile?,
        val hasPlus: Boolean
    )
}
