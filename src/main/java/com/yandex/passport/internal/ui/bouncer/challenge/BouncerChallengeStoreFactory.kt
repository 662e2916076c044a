package com.yandex.passport.internal.ui.bouncer.challenge

import com.yandex.passport.common.mvi.IntentProcessor
import com.yandex.passport.internal.ui.challenge.ChallengeWebCase
import com.yandex.passport.internal.ui.challenge.webview.BaseWebViewFragment
import com.yandex.passport.internal.ui.challenge.webview.WebChallengeState
import com.yandex.passport.common.url.CommonUrl
import app.state3.c_2
import app.state3.d_2
import app.state3.g_2
import javax.inject.Inject

internal class BouncerChallengeStoreFactory @Inject constructor(
    private val storeFactory: g_2,
    private val webCase: ChallengeWebCase,
) {

    /**
     * Builds a store that starts from an empty State and fires Init once at startup, so the web
     * view params exist before any wish arrives.
     */
    fun createStore() = storeFactory.a(
        name = "BouncerChallengeStore",
        initialState = BouncerChallengeViewModel.State(),
        bootstrapper = d_2(StoreAction.Init),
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
     * Each message replaces exactly one State field and leaves the other unchanged.
     */
    private object ChallengeReducer :
        c_2<BouncerChallengeViewModel.State, ChallengeMessage> {
        override fun BouncerChallengeViewModel.State.a(
            msg: ChallengeMessage,
        ): BouncerChallengeViewModel.State = when (msg) {
            is ChallengeMessage.WebViewParams -> copy(webViewParams = msg.webViewParams)
            is ChallengeMessage.ChallengeFinished -> copy(isWebChallengeFinished = msg.isWebChallengeFinished)
        }
    }

    private class ChallengeExecutor(
        private val webCase: ChallengeWebCase,
    ) : IntentProcessor<BouncerChallengeViewModel.BouncerChallengeWish, ChallengeMessage,
            StoreAction>() {

        override suspend fun handleIntent(intent: BouncerChallengeViewModel.BouncerChallengeWish) = when (intent) {
            is BouncerChallengeViewModel.BouncerChallengeWish.ProcessReturnUrl -> loadUrl(intent.url)
        }

        private fun showWebView() {
            val params = BaseWebViewFragment().createParams(webCase)
            d(ChallengeMessage.WebViewParams(params))
        }

        /**
         * Clears the web view params first, then hands the URL to webCase and suspends until
         * resultChannel yields; only after that is the challenge marked finished.
         */
        private suspend fun loadUrl(url: CommonUrl) {
            // Setting the params to null removes the web view from the state while the return URL
            // is being processed.
            d(ChallengeMessage.WebViewParams(null))
            webCase.emitReturnUrl(url)
            webCase.resultChannel.k()
            // Reached only if emitReturnUrl and the channel read complete without throwing;
            // otherwise handleError runs and isWebChallengeFinished stays false.
            d(ChallengeMessage.ChallengeFinished(true))
        }

        override suspend fun handleAction(action: StoreAction) = when (action) {
            StoreAction.Init -> showWebView()
        }

        /**
         * Any failure in intent or action handling pushes false into resultChannel, so a waiting
         * consumer still gets a result.
         */
        override suspend fun handleError(throwable: Throwable) {
            webCase.resultChannel.A(false)
        }
    }
}
