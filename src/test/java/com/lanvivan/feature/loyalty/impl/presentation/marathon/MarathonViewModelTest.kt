/*
 * Checks that the marathon landing's view model turns raw page messages into screen state and
 * one-off events. The authorizer and access manager throw on every call, so start-up ends in the
 * error state. Once the main looper idles, the test feeds message strings to onWebMessage. It then
 * watches uiStateFlow, eventsFlow and the event names the analytics tracker records.
 */
package com.lanvivan.feature.loyalty.impl.presentation.marathon

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import app.subscription.access.AccessLevelsManager
import auth.SessionManager
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.account.passport.PassportAuthorizer
import com.yandex.passport.api.PassportCoroutineApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MarathonViewModelTest {

    /** A stand-in whose every call fails: the landing's authorization has no signed-in user here. */
    private inline fun <reified T> failing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw IllegalStateException("no session: ${m.name}")
        } as T

    /**
     * Event names the tracker below appends, in call order. The test reads them to check that
     * showing the page was reported.
     */
    private val tracked = mutableListOf<String>()

    private fun viewModel(): MarathonViewModel {
        val tracker = object : AnalyticsTracker {
            override fun track(event: String, parameters: Map<String, Any?>) {
                tracked += event
            }
        }
        val session = object : GlobalParamsProvider {
            override fun provide() = SessionParams("session-1")
        }
        // Idling the main looper after construction runs whatever the view model posted to it, so
        // the first state the test reads already reflects the failed authorization.
        return MarathonViewModel(
            PassportAuthorizer(failing<PassportCoroutineApi>(), failing<SessionManager>()),
            failing<AccessLevelsManager>(),
            EvgenAnalytics(tracker, session, PlatformParamsProvider()),
            SavedStateHandle(mapOf("url" to "https://marathon.example/landing")),
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun pageMessagesDriveTheLanding() {
        val vm = viewModel()
        // Authorization failed (no session), so the screen shows its retry state.
        assertTrue(vm.uiStateFlow.value is MarathonViewModel.UiState.Error)

        val events = mutableListOf<MarathonViewModel.WebEvent>()
        // Unconfined starts the collector at once in the calling thread, so events from later
        // onWebMessage calls reach the list before the next assertion, with no extra idling.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { vm.eventsFlow.collect { events += it } }

        // A payload that isn't JSON and one whose event name isn't recognized must both be
        // ignored: no state change and no event.
        vm.onWebMessage("not json")
        vm.onWebMessage("""{"event":"unknown"}""")
        assertTrue(vm.uiStateFlow.value is MarathonViewModel.UiState.Error)
        assertEquals(emptyList<MarathonViewModel.WebEvent>(), events)

        // Only the ready message moves the screen to Ready, and the page is expected to be
        // reported as shown at the same time.
        vm.onWebMessage("""{"event":"ready"}""")
        assertEquals(MarathonViewModel.UiState.Ready, vm.uiStateFlow.value)
        assertTrue(tracked.contains("WebView.Showed"))

        // Acceptance arrives as a one-off event, not as a state.
        vm.onWebMessage("""{"event":"marathonAccepted"}""")
        assertEquals(listOf(MarathonViewModel.WebEvent.Accepted), events)
        // Cancelling stops the collector so it doesn't outlive the test.
        scope.cancel()
    }
}
