/*
 * Drives the set-current-account screen as an MVIKotlin store. The bootstrapper sends Init, the
 * executor collects the challenge model's results and turns them into messages, and the reducer
 * folds those messages into the screen state. The executor keeps two pieces of state: the current
 * web case, which receives return urls, and the job of the running challenge, which a retry
 * cancels. Errors become a field of the state.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.yandex.passport.api.mapper.toPassportTheme
import com.yandex.passport.common.mvi.IntentProcessor
import com.yandex.passport.internal.ui.challenge.ChallengeData
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel
import com.yandex.passport.internal.ui.challenge.ChallengeWebCase
import com.yandex.passport.internal.ui.challenge.webview.WebChallengeState
import com.yandex.passport.internal.ui.challenge.webview.WebChallengeStateFactory
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext

/**
 * The set-current-account screen's store: at start (and on Retry) it runs the account's challenge
 * (SetCurrentChallengeHandler); a web challenge is shown through webViewParams, and the outcome ends
 * up in isChallengePassed. The web page's return url is handed back to the challenge's web case.
 */
internal class SetCurrentStoreFactory @Inject constructor(
    private val storeFactory: StoreFactory,
    private val properties: SetCurrentAccountProperties,
) {

    /**
     * Each call makes a new store with its own executor, so the challenge handler, web case and
     * challenge job are never shared between two stores.
     */
    fun store(): Store<ChangeCurrentViewModel.Wish, ChangeCurrentViewModel.State, Nothing> =
        storeFactory.create<ChangeCurrentViewModel.Wish, StoreAction, Message, ChangeCurrentViewModel.State, Nothing>(
            name = "SetCurrentStore",
            initialState = ChangeCurrentViewModel.State(),
            bootstrapper = SimpleBootstrapper(StoreAction.Init),
            executorFactory = { Executor(properties) },
            reducer = StateReducer,
        )

    private sealed interface StoreAction {
        data object Init : StoreAction
    }

    private sealed interface Message {
        data class WebViewParams(val webViewParams: WebChallengeState?) : Message
        data class ChallengePassed(val isPassed: Boolean) : Message
        data class Error(val error: Throwable) : Message
    }

    private object StateReducer : Reducer<ChangeCurrentViewModel.State, Message> {
        /**
         * ChallengePassed also clears webViewParams, so the web view is gone once the outcome is
         * known. Error changes only the error field and keeps the rest of the state.
         */
        override fun ChangeCurrentViewModel.State.reduce(msg: Message): ChangeCurrentViewModel.State = when (msg) {
            is Message.WebViewParams -> copy(webViewParams = msg.webViewParams)
            is Message.ChallengePassed -> copy(webViewParams = null, isChallengePassed = msg.isPassed)
            is Message.Error -> copy(error = msg.error)
        }
    }

    private class Executor(
        private val properties: SetCurrentAccountProperties,
    ) : IntentProcessor<ChangeCurrentViewModel.Wish, StoreAction, Message>() {

        /**
         * A new handler per executor, so each store obtains its own challenge model.
         */
        private val challengeHandler = SetCurrentChallengeHandler()
        /**
         * Set only when the challenge asks for a web step. It stays null until then.
         */
        private var webCase: ChallengeWebCase? = null
        private var challengeJob: Job? = null

        /**
         * Init from the bootstrapper is the only action, and it starts the challenge.
         */
        override suspend fun handleAction(action: StoreAction) = when (action) {
            StoreAction.Init -> runChallenge()
        }

        override suspend fun handleIntent(intent: ChangeCurrentViewModel.Wish) = when (intent) {
            is ChangeCurrentViewModel.Wish.ProcessReturnUrl -> {
                // The web view leaves while the return url is checked.
                dispatch(Message.WebViewParams(null))
                // When no web challenge has arrived yet, webCase is null and the return url is
                // dropped. The web view is still hidden by the line above.
                webCase?.emitReturnUrl(intent.url.urlString)
                Unit
            }
            // Retry runs the whole challenge again, cancelling the collection started by the
            // previous run.
            ChangeCurrentViewModel.Wish.Retry -> runChallenge()
        }

        private suspend fun runChallenge() {
            // Cancels the earlier run's coroutine, so only one collection of challenge results
            // updates the state at a time.
            challengeJob?.cancel()
            // Remembers the job of the coroutine running this call, so the next Init or Retry can
            // cancel it.
            challengeJob = coroutineContext[Job]
            // The theme is mapped into the public PassportTheme that ChallengeData carries. A
            // missing uid throws IllegalStateException.
            val uid = checkNotNull(properties.uid) { "No account to make current" }
            challengeHandler.obtainModel(ChallengeData.Item(uid, properties.theme.toPassportTheme())).collect { result ->
                when (result) {
                    // Idle leaves the state as it is.
                    ChallengeViewModel.ChallengeResult.Idle -> Unit
                    is ChallengeViewModel.ChallengeResult.Web -> {
                        // The web result's data is taken as a ChallengeWebCase. It is kept so
                        // later return urls from the web view reach it.
                        val case = result.data as ChallengeWebCase
                        webCase = case
                        dispatch(Message.WebViewParams(WebChallengeStateFactory().create(case)))
                    }
                    is ChallengeViewModel.ChallengeResult.Result -> dispatch(Message.ChallengePassed(result.result))
                }
            }
        }

        /**
         * Errors are stored in the state and do not reset webViewParams or isChallengePassed.
         */
        override suspend fun handleError(error: Throwable) {
            dispatch(Message.Error(error))
        }
    }
}
