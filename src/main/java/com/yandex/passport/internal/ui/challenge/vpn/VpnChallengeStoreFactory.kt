/*
 * Builds the MVIKotlin store that drives the VPN challenge screen. When the store starts, the
 * bootstrapper sends a single Init action carrying the initial URL. The actor stores that URL and
 * starts one long-lived collection of VPN status updates, which closes the screen once the status
 * becomes Allowed. Wishes from the view model pass through handleWish and become messages, and the
 * reducer turns each message into a copy of the screen state. The collecting job lives in the
 * actor's scope and is cancelled in dispose.
 */
package com.yandex.passport.internal.ui.challenge.vpn

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.mvi.IntentProcessor
import com.yandex.passport.internal.entities.VpnStatus
import com.yandex.passport.internal.report.reporters.VpnReporter
import com.yandex.passport.internal.usecase.vpn.CheckVpnStatusUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class VpnChallengeStoreFactory @Inject constructor(
    private val checkVpnStatusUseCase: CheckVpnStatusUseCase,
    private val reporter: VpnReporter
) {

    fun createStore(initialUrl: String): Store<VpnChallengeViewModel.Wish, VpnChallengeViewModel.State, *> {
        // The bootstrapper delivers Init when the store starts; this is the only route by which
        // the URL enters the state, since State() leaves url null.
        val queue = SimpleBootstrapper(VpnChallengeIntent.Init(initialUrl))
        return DefaultStoreFactory().create(
            name = "VpnChallengeStore",
            initialState = VpnChallengeViewModel.State(),
            bootstrapper = queue,
            executorFactory = { VpnChallengeActor(checkVpnStatusUseCase, reporter) },
            reducer = VpnChallengeReducer
        )
    }

    private sealed interface VpnChallengeIntent {
        data class Init(val url: String) : VpnChallengeIntent
    }

    private class VpnChallengeActor(
        private val checkVpnStatusUseCase: CheckVpnStatusUseCase,
        private val reporter: VpnReporter
    ) : IntentProcessor<VpnChallengeIntent, VpnChallengeViewModel.Wish, VpnChallengeMessage>() {

        /**
         * Holds the status collection; once set, further Init intents do not start a second
         * collector.
         */
        private var job: Job? = null

        override fun dispose() {
            // Stops the status collection so it no longer dispatches after the store is disposed.
            job?.cancel()
            super.dispose()
        }

        override suspend fun handleIntent(intent: VpnChallengeIntent) {
            when (intent) {
                is VpnChallengeIntent.Init -> {
                    dispatch(VpnChallengeMessage.SetUrl(intent.url))
                    // The URL is dispatched before observation starts, so it is in the state
                    // before any status can close the screen.
                    observeVpnStatus()
                }
            }
        }

        /**
         * Every wish except OpenUrl ends in a dispatch or a status recheck; OpenUrl only reports
         * and leaves the state unchanged.
         */
        override suspend fun handleWish(wish: VpnChallengeViewModel.Wish) {
            when (wish) {
                VpnChallengeViewModel.Wish.PageLoaded -> {
                    reporter.reportUnknown()
                    dispatch(VpnChallengeMessage.SetLoaded)
                }
                VpnChallengeViewModel.Wish.JsClose -> {
                    reporter.reportStarted()
                    dispatch(VpnChallengeMessage.SetResult(VpnChallengeViewModel.Result.Closed))
                }
                VpnChallengeViewModel.Wish.JsSettings -> {
                    reporter.reportFailed()
                    // shouldOpenSettings stays true until a SettingsOpened wish resets it to
                    // false.
                    dispatch(VpnChallengeMessage.SetOpenSettings(true))
                }
                VpnChallengeViewModel.Wish.SettingsOpened -> {
                    dispatch(VpnChallengeMessage.SetOpenSettings(false))
                }
                VpnChallengeViewModel.Wish.JsReload -> {
                    reporter.reportStopped()
                    // Unlike the observer, JsReload asks once for the current status and then
                    // stops.
                    reloadVpnStatus()
                }
                is VpnChallengeViewModel.Wish.OpenUrl -> {
                    reporter.reportUrl(wish.url)
                }
            }
        }

        // Errors from the handlers are logged and otherwise ignored.
        override suspend fun handleError(error: Throwable) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "handleError: $error")
            }
        }

        private fun observeVpnStatus() {
            if (job != null) return
            job = scope.launch {
                // collectLatest cancels handling of the previous status when a new one arrives;
                // any status other than Allowed changes nothing, so this path can only close the
                // screen. Repeated Allowed values produce an equal state, and StateFlow does not
                // re-emit equal values.
                checkVpnStatusUseCase.observe().collectLatest { status ->
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(LogLevel.DEBUG, null, "observeVpnStatus new status: $status")
                    }
                    if (status == VpnStatus.Allowed) {
                        reporter.reportSkipped()
                        dispatch(VpnChallengeMessage.SetResult(VpnChallengeViewModel.Result.Closed))
                    }
                }
            }
        }

        private suspend fun reloadVpnStatus() {
            // Suspends inside the wish handler; a status other than Allowed leaves the state,
            // including result, as it was.
            val status = checkVpnStatusUseCase.check()
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "reloadVpnStatus: $status")
            }
            if (status == VpnStatus.Allowed) {
                dispatch(VpnChallengeMessage.SetResult(VpnChallengeViewModel.Result.Closed))
            }
        }
    }

    private sealed interface VpnChallengeMessage {
        data class SetUrl(val value: String) : VpnChallengeMessage
        data object SetLoaded : VpnChallengeMessage
        data class SetResult(val value: VpnChallengeViewModel.Result) : VpnChallengeMessage
        data class SetOpenSettings(val value: Boolean) : VpnChallengeMessage
    }

    /**
     * Each message replaces exactly one field of the state; isLoading only ever moves from its
     * default true to false.
     */
    private object VpnChallengeReducer : Reducer<VpnChallengeViewModel.State, VpnChallengeMessage> {
        override fun VpnChallengeViewModel.State.reduce(
            msg: VpnChallengeMessage
        ): VpnChallengeViewModel.State {
            return when (msg) {
                is VpnChallengeMessage.SetUrl -> {
                    copy(url = msg.value)
                }
                VpnChallengeMessage.SetLoaded -> {
                    copy(isLoading = false)
                }
                is VpnChallengeMessage.SetResult -> {
                    copy(result = msg.value)
                }
                is VpnChallengeMessage.SetOpenSettings -> {
                    copy(shouldOpenSettings = msg.value)
                }
            }
        }
    }
}
