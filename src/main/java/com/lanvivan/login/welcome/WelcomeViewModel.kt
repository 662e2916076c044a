/*
 * Drives the welcome screen. On creation it marks the welcome screen as due, loads the screen
 * model for the app language into a state flow, and refreshes analytics globals when feature
 * toggles are cached. After login, setupSession2 switches the user, runs the UUID migration, reads
 * merge info, writes the resulting Preferences flags and routes to the library. Any failure is
 * logged by cause and surfaced as a one-shot ErrorEvent.
 */
package com.lanvivan.login.welcome

import androidx.lifecycle.viewModelScope
import error.wrap.ErrorWrapper
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.core.account.passport.AccountNotAuthorizedException
import com.lanvivan.core.model.MergeState
import com.lanvivan.core.storage.preferences.base.Preferences
import com.yandex.passport.api.PassportUid
import coroutineutils.launchSafe
import dagger.hilt.android.lifecycle.HiltViewModel
import app.usecase4.ProfileSettingsUsecase
import app.usecase4.SyncStatusUsecase
import app.book.model.WelcomeScreen
import featuretoggle.CacheFeatureToggleUsecase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import app.analytics11.AnalyticsEventReporter
import app.sync6.InitUuidMigration2
import com.github.terrakok.cicerone.Router
import networkerrors.isNetworkError
import merge.MergeInfo
import destinations.Destinations
import auth.SessionManager
import app.subscription.access.SubscriptionManager
import app.usecase.AppLanguageUseCase
import javax.inject.Inject

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    private val cacheFeatureToggleUsecase: CacheFeatureToggleUsecase,
    private val getWelcomeScreenUsecase: AppLanguageUseCase,
    private val sessionManager: SessionManager,
    private val dataRecoveryUsecase: ProfileSettingsUsecase,
    private val isNewUserUsecase: SyncStatusUsecase,
    private val subscriptionManager: SubscriptionManager,
    private val analytics: EvgenAnalytics,
    private val router: Router,
    private val destinations: Destinations,
    private val metrics: AnalyticsEventReporter,
    private val initUuidMigrationManager: InitUuidMigration2
) : BaseViewModel("WelcomeViewModel") {

    /**
     * One extra buffer slot lets tryEmit queue an event for a slow collector without suspending;
     * with no replay, an event emitted while nobody collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 1)
    private val events = mutableEvents.asSharedFlow()

    /**
     * Null until loadWelcomeScreen finishes.
     */
    private val mutableWelcomeScreen = MutableStateFlow<WelcomeScreen?>(null)
    private val welcomeScreen = mutableWelcomeScreen.asStateFlow()

    /**
     * Set true when setup starts; only the failure path resets it, so after success it stays true
     * through navigation.
     */
    private val mutableLoading = MutableStateFlow(false)
    private val loading = mutableLoading.asStateFlow()

    /**
     * The welcome flag is raised here and cleared again by navigateToLibrary once a session is set
     * up.
     */
    init {
        Preferences.shouldShowWelcomeScreen = true
        loadWelcomeScreen()
        subscribeCacheFeatureToggle()
    }

    fun getWelcomeEvents() = events

    fun getLoadingStateFlow() = loading

    fun getWelcomeScreenStateFlow() = welcomeScreen

    /**
     * Refreshes global analytics params on each emission of the toggle cache and logs errors under
     * init(); compositeSubscription holds the subscription.
     */
    private fun subscribeCacheFeatureToggle() {
        compositeSubscription.add(cacheFeatureToggleUsecase.cacheFeatureToggles()
            .subscribe(
                { trackWelcomeShown() },
                { it.logInitError() }
            ))
    }

    private fun trackWelcomeShown() {
        AppAnalytics.refreshGlobalParams()
    }

    private fun Throwable.logInitError() = logError("init()")

    private fun loadWelcomeScreen() = launchInScope {
        val screen = getWelcomeScreenUsecase.loadForAppLanguage()
        mutableWelcomeScreen.update { screen }
    }

    /**
     * The steps run in order inside one guarded coroutine; a throw at any step skips the rest,
     * navigation included, and goes to onSetupSessionFailed.
     */
    fun setupSession2(passportUid: PassportUid) {
        viewModelScope.launchSafe({
            showLoading()
            sessionManager.switchUser(passportUid)
            // The migration runs on the IO dispatcher and starts only after switchUser returns.
            withContext(Dispatchers.IO) {
                initUuidMigrationManager.runMigrationGuarded()
            }
            val info = dataRecoveryUsecase.loadOldLanvivanMergeInfo().map { it as MergeInfo }
                .await()
            // True unless the state is NONE or one of noLoadingStates; NONE instead sets
            // migrationIsAvailable below.
            val shouldShowMigrationLoader = info.state !in MergeState.noLoadingStates + MergeState.NONE
            val isNewUser = isNewUserUsecase.isSynced()
            // A pending subscription skips the experiment tracking here and turns off the
            // after-login paywall in navigateToLibrary.
            val needsSubscription = !subscriptionManager.isPending()
            logDebug { "setupSession(): isNewUser $isNewUser, ironExpEnabled false, needsSubscription $needsSubscription" }
            if (needsSubscription) {
                analytics.trackIronPaywallExperiment(isNewUser, false)
            }

            // All flags are written before navigateToLibrary changes the route;
            // shouldShowNonCloseablePaywall is always reset to false.
            Preferences.shouldShowMigrationLoader = shouldShowMigrationLoader
            Preferences.migrationIsAvailable = info.state == MergeState.NONE
            Preferences.shouldShowNonCloseablePaywall = false
            navigateToLibrary()
            logSetupSessionSuccess(passportUid)
        }, {
            onSetupSessionFailed(it)
        })
    }

    /**
     * Clears the welcome flag, reports analytics and the login metric, then pushes the library
     * destination.
     */
    private fun navigateToLibrary() {
        Preferences.shouldShowWelcomeScreen = false
        Preferences.shouldShowPaywallAfterLogin = !subscriptionManager.isPending()
        analytics.sendWelcomeScreenNavigated(
            EvgenAnalytics.page_id.WelcomeScreen,
            EvgenAnalytics.WelcomeScreenNavigatedTo.LibraryScreen
        )
        metrics.reportLoginSucceeded()
        router.navigateTo(destinations.library())
    }

    /**
     * Logs the cause, emits an ErrorEvent for the view, then hides the loader.
     */
    private fun onSetupSessionFailed(throwable: Throwable) {
        logSetupSessionError(throwable)
        mutableEvents.tryEmit(ViewEvent.ErrorEvent(throwable))
        hideLoading()
    }

    fun showLoading() {
        mutableLoading.value = true
    }

    fun hideLoading() {
        mutableLoading.value = false
    }

    private fun logSetupSessionError(throwable: Throwable) {
        var reason = "unexpectedError"
        // The first matching branch wins, so a network error that is also an ErrorWrapper is
        // reported as networkError; an unmatched error gives
        // error/auth/setupSession/unexpectedError.
        when {
            throwable.isNetworkError() -> reason = "networkError"
            throwable is ErrorWrapper -> reason = "tokenInvalidError"
            throwable is AccountNotAuthorizedException -> reason = "accountNotAuthorizedError"
        }
        AppAnalytics.reportThrowable("error/auth/setupSession/$reason", throwable)
    }

    private fun logSetupSessionSuccess(passportUid: PassportUid) = AppAnalytics
        .trackEventWithMap("auth/setupSession/success", mapOf("passportUid" to passportUid.value))


    /**
     * ErrorEvent is the only subtype and carries the setup failure as is.
     */
    sealed class ViewEvent {
        class ErrorEvent(val error: Throwable) : ViewEvent()
    }
}
