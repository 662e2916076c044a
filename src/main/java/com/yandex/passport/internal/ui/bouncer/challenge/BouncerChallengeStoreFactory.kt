/*
 * Builds the MVI store behind the bouncer challenge screen and defines its private actions,
 * messages, reducer and executor. When the store starts, the bootstrapper sends Init, and the
 * executor builds web view parameters from the shared ChallengeWebCase. A ProcessReturnUrl wish
 * first clears those parameters. It then passes the URL to the same ChallengeWebCase and waits on
 * its result channel before marking the challenge finished. The executor changes state only by
 * dispatching messages, and the reducer folds each message into the view model's State.
 */
package com.yandex.passport.internal.ui.bouncer.challenge

import com.yandex.passport.common.mvi.IntentProcessor
import com.yandex.passport.internal.ui.challenge.ChallengeWebCase
import com.yandex.passport.internal.ui.challenge.webview.WebChallengeStateFactory
import com.yandex.passport.internal.ui.challenge.webview.WebChallengeState
import com.yandex.passport.common.url.CommonUrl
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.StoreFactory
import javax.inject.Inject

internal class BouncerChallengeStoreFactory @Inject constructor(
    private val storeFactory: StoreFactory,
    private val webCase: ChallengeWebCase,
) {

    /**
     * Each call builds a separate store. The type arguments are intent, action, message, state and
     * label, and Nothing means the store publishes no labels.
     */
    fun createStore() = storeFactory.create<BouncerChallengeViewModel.BouncerChallengeWish, StoreAction, ChallengeMessage,
        BouncerChallengeViewModel.State, Nothing>(
        name = "BouncerChallengeStore",
        initialState = BouncerChallengeViewModel.State(),
        bootstrapper = SimpleBootstrapper(StoreAction.Init),
        executorFactory = { ChallengeExecutor(webCase) },
        reducer = ChallengeReducer,
    )

    private sealed interface StoreAction {
        data object Init : StoreAction
    }

    private sealed interface ChallengeMessage {
        data class WebViewParams(val webViewParams: WebChallengeState?) : ChallengeMessage
        data class ChallengeFinished(val isWebChallengeFinished: Boolean) : ChallengeMessage
    }

    /**
     * Each message overwrites exactly one State field and leaves the other one unchanged.
     */
    private object ChallengeReducer :
        Reducer<BouncerChallengeViewModel.State, ChallengeMessage> {
        override fun BouncerChallengeViewModel.State.reduce(
            msg: ChallengeMessage,
        ): BouncerChallengeViewModel.State = when (msg) {
            is ChallengeMessage.WebViewParams -> copy(webViewParams = msg.webViewParams)
            is ChallengeMessage.ChallengeFinished -> copy(isWebChallengeFinished = msg.isWebChallengeFinished)
        }
    }

    private class ChallengeExecutor(
        private val webCase: ChallengeWebCase,
    ) : IntentProcessor<BouncerChallengeViewModel.BouncerChallengeWish, StoreAction,
            ChallengeMessage>() {

        override suspend fun handleIntent(intent: BouncerChallengeViewModel.BouncerChallengeWish) = when (intent) {
            is BouncerChallengeViewModel.BouncerChallengeWish.ProcessReturnUrl -> loadUrl(intent.url)
        }

        /**
         * The state comes from ChallengeWebCase, so webViewParams is set only once the store's
         * Init action has run.
         */
        private fun showWebView() {
            val params = WebChallengeStateFactory().create(webCase)
            dispatch(ChallengeMessage.WebViewParams(params))
        }

        /**
         * Clearing webViewParams first makes state drop the web view before the URL goes to
         * webCase. ChallengeFinished is dispatched only after resultChannel.await() resumes.
         */
        private suspend fun loadUrl(url: CommonUrl) {
            dispatch(ChallengeMessage.WebViewParams(null))
            webCase.emitReturnUrl(url.urlString)
            webCase.resultChannel.await()
            dispatch(ChallengeMessage.ChallengeFinished(true))
        }

        override suspend fun handleAction(action: StoreAction) = when (action) {
            StoreAction.Init -> showWebView()
        }

        /**
         * Completes the result channel with false, so code awaiting it gets a failed result
         * instead of waiting on.
         */
        override suspend fun handleError(throwable: Throwable) {
            webCase.resultChannel.complete(false)
        }
    }
}
