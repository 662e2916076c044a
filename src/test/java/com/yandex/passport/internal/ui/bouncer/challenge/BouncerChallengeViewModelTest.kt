/*
 * Checks BouncerChallengeViewModel over a store built by BouncerChallengeStoreFactory from a
 * FakeCase. At start the state carries web view parameters taken from the case. Dispatching
 * ProcessReturnUrl must hand the URL to the case, drop those parameters and mark the challenge
 * finished. The main looper is idled after creation and after the dispatch so that the store's
 * queued work is done before the state is read.
 */
package com.yandex.passport.internal.ui.bouncer.challenge

import android.os.Looper
import com.arkivanov.mvikotlin.core.utils.isAssertOnMainThreadEnabled
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.ui.challenge.ChallengeWebCase
import com.yandex.passport.internal.ui.common.web.WebCaseNext
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BouncerChallengeViewModelTest {

    /**
     * Returns fixed URLs and flags; only emitReturnUrl has an effect, recording the URL and
     * completing resultChannel with true.
     */
    private class FakeCase : ChallengeWebCase {
        var emitted: String? = null
        override val startUrl = "https://example.test/challenge"
        override val returnUrl = "https://example.test/return"
        override val shouldClearCookies = true
        override val shouldLockOrientation = false
        override val lastUrl: String? = null
        override val isFinished = false
        override val webAmUrl = "https://example.test/am"
        /**
         * A CompletableDeferred completes at most once; a later complete call returns false and
         * changes nothing.
         */
        override val resultChannel = CompletableDeferred<Boolean>()
        override fun onNavigate(url: String) = Unit
        override fun handleError(error: WebCaseNext.Error) = false
        override fun shouldOverrideUrl(url: String) = false
        override fun emitReturnUrl(returnUrl: String) {
            emitted = returnUrl
            resultChannel.complete(true)
        }
        override fun matchesWebAmUrl(currentUrl: String) = false
    }

    @Test
    fun returnUrlHidesWebViewAndFinishesChallenge() {
        // Turns off MVIKotlin's main-thread assertion; the flag is global, so it stays off for
        // later tests in the same process.
        isAssertOnMainThreadEnabled = false
        val case = FakeCase()
        val viewModel = BouncerChallengeViewModel(BouncerChallengeStoreFactory(DefaultStoreFactory(), case))
        shadowOf(Looper.getMainLooper()).idle()
        // The state's shouldClearCookies mirrors the case's own true flag.
        assertTrue(viewModel.state.value.webViewParams!!.shouldClearCookies)
        assertFalse(viewModel.state.value.isWebChallengeFinished)

        viewModel.dispatch(BouncerChallengeViewModel.BouncerChallengeWish.ProcessReturnUrl(CommonUrl("https://example.test/return?status=ok")))
        shadowOf(Looper.getMainLooper()).idle()

        // The whole URL, query string included, reaches emitReturnUrl.
        assertEquals("https://example.test/return?status=ok", case.emitted)
        assertNull(viewModel.state.value.webViewParams)
        assertTrue(viewModel.state.value.isWebChallengeFinished)
    }
}
