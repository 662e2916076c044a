/*
 * Tests the view model of a web page screen under Robolectric, built from reflective proxies for
 * the sign-in API, the session and the screen router, plus a real router, URL builder and image
 * store, and a tracker that records each call as a string. Every test makes a fresh view model
 * through viewModel, which idles the main looper so the work done on creation, such as the first
 * state and the opening events, has run before any assertion. Each test then feeds web messages, a
 * retry or tracking calls, and compares the state, the last command or the tracked list.
 */
package com.lanvivan.obreNia

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.events.AppScreenRouter
import app.config.CountryResolver
import app.endpoints.UrlBuilder
import app.jalnono.JalnoNoTracker
import app.jalnono.ObreNiaUrlProvider
import app.language.AppLanguageProvider
import app.platform.SharedImageStore
import auth.SessionManager
import com.github.terrakok.cicerone.Router
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.test.enpoint.Endpoint
import com.yandex.passport.api.PassportCoroutineApi
import com.yandex.passport.api.PassportUid
import java.lang.reflect.Proxy
import obrenia.ui.ViewCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ObreNiaViewModelTest {

    /**
     * Every interface call goes to answer with the method's name and arguments, and answer's
     * result is what the call returns, so a method the lambda doesn't name gets null.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args)
        } as T

    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test and fills
     * in call order.
     */
    private val tracked = mutableListOf<String>()

    /**
     * Each call becomes a short tag, with its argument where it has one, so a test can compare the
     * whole sequence, e.g. "opened:ShowcaseBanner".
     */
    private val tracker = object : JalnoNoTracker {
        override fun trackClose(closeType: EvgenAnalytics.closeType) { tracked += "close:$closeType" }
        override fun trackOpened(from: EvgenAnalytics.JalnoNoOpeningSource) { tracked += "opened:$from" }
        override fun trackScreenShown() { tracked += "shown" }
        override fun trackError(errorMessage: String?) { tracked += "error" }
        override fun trackAuthorizedOpened() { tracked += "authorizedOpened" }
        override fun trackFlowStarted() { tracked += "flowStarted" }
        override fun trackReloaded() { tracked += "reloaded" }
        override fun trackMethodResult(method: String) { tracked += "method:$method" }
        override fun trackLoaded() { tracked += "loaded" }
        override fun trackCallbackPending() { tracked += "pending" }
        override fun trackPlaybackStarted() { tracked += "playback" }
        override fun trackStoriesFinished() { tracked += "finished" }
    }

    /** [signedIn] false: the session has no uid, so the page can't be authorized. */
    private fun viewModel(signedIn: Boolean): ObreNiaViewModel {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // getValue answers 42 and any other method answers null.
        val uid = proxy<PassportUid> { name, _ -> if (name == "getValue") 42L else null }
        // Any method other than getAuthorizationUrl fails the check, and the URL ends with the
        // call's second argument as retpath, which is how the test sees the page's path inside it.
        val passport = proxy<PassportCoroutineApi> { name, args ->
            check(name == "getAuthorizationUrl") { name }
            "https://passport.example/auth?retpath=${args!![1]}"
        }
        // When signed out, currentUid is null, and the view model ends in its Error state.
        val session = proxy<SessionManager> { name, _ ->
            if (name == "currentUid" && signedIn) uid else null
        }
        val urls = UrlBuilder(AppLanguageProvider(context), { Endpoint.PROD }, CountryResolver(Preferences), Preferences)
        // The screen router proxy throws on any call, so navigating through it fails the test; the
        // saved state's opening source is what the first tracked entry names.
        return ObreNiaViewModel(
            passport,
            session,
            proxy<AppScreenRouter> { name, _ -> error(name) },
            Router(),
            tracker,
            SharedImageStore(context),
            ObreNiaUrlProvider(urls),
            SavedStateHandle(mapOf("from_extra" to EvgenAnalytics.JalnoNoOpeningSource.ShowcaseBanner)),
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun authorizedPageBecomesReadyOnce() {
        val vm = viewModel(signedIn = true)

        val state = vm.state.value as ObreNiaViewModel.ViewState.Authorized
        assertTrue(state.url, state.url.startsWith("https://passport.example/auth?retpath="))
        assertTrue(state.url, state.url.contains("/year-results?appSessionId="))

        // A second ready, an unknown event and a null message add no tracked entry and leave the
        // state Ready, so only one "shown" is recorded.
        vm.onWebMessage("""{"event":"ready"}""")
        vm.onWebMessage("""{"event":"ready"}""")
        vm.onWebMessage("""{"event":"unknown"}""")
        vm.onWebMessage(null)

        assertEquals(ObreNiaViewModel.ViewState.Ready, vm.state.value)
        assertEquals(listOf("opened:ShowcaseBanner", "shown"), tracked)
    }

    @Test
    fun captureMessageWithAFractionalOffsetSendsItsWholePart() {
        val vm = viewModel(signedIn = true)

        // Both offsets come as strings; "12.5" gives 12, its whole part, and "640" gives 640.
        vm.onWebMessage("""{"event":"capture","offset_top":"12.5","offset_bottom":"640"}""")
        shadowOf(Looper.getMainLooper()).idle()

        val command = vm.commands.value as ViewCommand.IntPair
        assertEquals(12, command.first)
        assertEquals(640, command.second)
    }

    @Test
    fun failedAuthorizationShowsErrorAndRetryReloads() {
        val vm = viewModel(signedIn = false)

        val error = vm.state.value as ObreNiaViewModel.ViewState.Error
        assertEquals(false, error.isLoading)
        assertEquals(listOf("opened:ShowcaseBanner", "error"), tracked)

        // The session still has no uid, so the retry records "reloaded" and then a second "error".
        vm.onRetry()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(vm.state.value is ObreNiaViewModel.ViewState.Error)
        assertEquals(listOf("opened:ShowcaseBanner", "error", "reloaded", "error"), tracked)
    }

    @Test
    fun shareResultCountsOnlyFirstAnswerOfAFlow() {
        val vm = viewModel(signedIn = true)
        // Drops the entries made on creation, so only the calls below are counted.
        tracked.clear()

        // A result before trackFlowStarted is not forwarded, the first one after it is, and the
        // pending callback after that result is not.
        vm.trackMethodResult("ignored.before/Start")
        vm.trackFlowStarted()
        vm.trackMethodResult("com.chat/.Share")
        vm.trackCallbackPending()

        assertEquals(listOf("flowStarted", "method:com.chat/.Share"), tracked)
    }
}
