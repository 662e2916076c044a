/*
 * Builds a ConductorViewModel with the AI flag on and no active network, then calls
 * observeAiEnabled. It expects a state with AI enabled and the error set, and exactly one
 * Screen.ErrorRaised analytics event whose error_type is connection_error. Collaborators come from
 * answering, a dynamic proxy that returns a given flow by method name and null for anything else.
 * Analytics are captured through a custom AnalyticsTracker. The main looper is idled after the
 * call, so work queued on it has run before the state is read.
 */
package conductor.alice

import analytics.QuarkMetricaReporter
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.account2.AuthorizationUrlFactory
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import app.characters.ui.CharactersStateProvider
import app.content.ContentAccess
import app.contract.StateHandler
import app.network8.NetworkChecker
import auth.SessionManager
import books.BooksCapability
import com.google.gson.Gson
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.conductor.impl.presentation.alice.AliceCapabilityConnector
import com.lanvivan.conductor.impl.presentation.alice.AliceWebViewFactory
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.yandex.passport.api.PassportCoroutineApi
import deeplink.DeeplinkSubscriber
import deeplinkdispatch.DeeplinkResponseListener
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import links.NoopUriHandler
import logging.QuarkLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import quark.AliceHostProvider
import quark.QuarkManager
import resources.format.ResourceStringProvider
import webchat.WebChatManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConductorViewModelTest {

    /** An interface whose members answer by name (flows of the given flag), any other member null. */
    private inline fun <reified T> answering(vararg flows: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            flows.toMap()[method.name]
        } as T

    @Test
    fun withTheFlagOnAndNoNetworkTheTabShowsTheErrorAndReportsIt() {
        val context: Context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // Clears the active network on the shadow ConnectivityManager. This same manager is later
        // handed to NetworkChecker, which gives the no-network condition the test name describes.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val events = mutableListOf<Map<String, Any?>>()
        val evgen = EvgenAnalytics(
            object : AnalyticsTracker {
                override fun track(event: String, parameters: Map<String, Any?>) {
                    // Keeps only error events, so the size assert counts error reports alone and
                    // ignores any other tracked event.
                    if (event == "Screen.ErrorRaised") events += parameters
                }
            },
            object : GlobalParamsProvider {
                override fun provide() = SessionParams("s")
            },
            PlatformParamsProvider(),
        )
        // Both observe and observeFlag answer with a flow already holding true, so either path
        // sees the flag on. Every other FlagsManager member returns null from the proxy.
        val flags = answering<FlagsManager>("observe" to MutableStateFlow(true), "observeFlag" to MutableStateFlow(true))
        val deeplinks = DeeplinkSubscriber(object : DeeplinkResponseListener {
            override fun onDeeplink(uri: android.net.Uri) = Unit
        })
        // The same BooksCapability instance is passed to QuarkManager and to the view model.
        val books = BooksCapability.create()
        val viewModel = ConductorViewModel(
            AliceCapabilityConnector(),
            AliceWebViewFactory(context),
            answering<ContentAccess>("getStateFlow" to MutableStateFlow(false)),
            deeplinks,
            flags,
            QuarkManager(context, deeplinks, QuarkMetricaReporter(), QuarkLogger(), AliceHostProvider(flags), books),
            WebChatManager(object : AuthorizationUrlFactory {}, answering<PassportCoroutineApi>(),
                answering<SessionManager>(), QuarkLogger(), NoopUriHandler(), context),
            answering<CharactersStateProvider>("states" to MutableStateFlow(false)),
            evgen,
            ResourceStringProvider(context),
            books,
            Gson(),
            NetworkChecker(connectivity),
            answering<StateHandler>("getState" to MutableStateFlow(false)),
            SavedStateHandle(),
        )

        // observeAiEnabled starts watching the flag. Idling the main looper lets anything it
        // queued there run before the state is compared.
        viewModel.observeAiEnabled()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ConductorState(isAiEnabled = true, isError = true), viewModel.state.value)
        assertEquals(1, events.size)
        assertEquals("connection_error", events.single()["error_type"])
    }
}
