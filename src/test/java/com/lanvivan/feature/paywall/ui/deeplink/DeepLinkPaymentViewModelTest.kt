/*
 * Tests two paths of the deep-link payment view model, one with no offer and one where loading the
 * offer throws. In each, the screen must go back without paying and without any analytics event.
 * Three fields record each test's results: the names of methods called on the proxy fakes, the
 * names of tracked events, and the navigation commands received by the navigator set on the
 * router's holder. Each test builds a fresh view model for target "plus_target" on page
 * "profile_screen", calls startDeepLinkPayment and then idles the main looper.
 */
package com.lanvivan.feature.paywall.ui.deeplink

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import app.pay.ui.BelveRenUIProvider
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.lanvivan.analytics.evgen.EvgenAnalytics
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.PaymentLauncher
import plus.OfferManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DeepLinkPaymentViewModelTest {

    /**
     * JUnit creates a new test class instance for each test, so these lists start empty in every
     * test.
     */
    private val calls = mutableListOf<String>()
    private val events = mutableListOf<String>()
    private val commands = mutableListOf<Command>()
    private val cicerone = Cicerone.create().also {
        // A navigator is set when the field is created, so commands sent through the router are
        // recorded as they are applied.
        it.getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                this@DeepLinkPaymentViewModelTest.commands += commands
            }
        })
    }
    private val evgen = EvgenAnalytics(
        object : AnalyticsTracker {
            override fun track(event: String, parameters: Map<String, Any?>) {
                events += event
            }
        },
        object : GlobalParamsProvider {
            override fun provide() = SessionParams("s")
        },
        PlatformParamsProvider(),
    )

    /** Records each call; [failure], when set, is thrown by every call. */
    private inline fun <reified T> fake(failure: RuntimeException? = null): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when (m.name) {
                "hashCode" -> 0
                "equals" -> false
                "toString" -> T::class.java.simpleName
                else -> {
                    calls += m.name
                    // With a failure set, each call other than hashCode, equals and toString
                    // records its name and then throws. Without one, every call returns null.
                    if (failure != null) throw failure
                    null
                }
            }
        } as T

    /**
     * The payment launcher and UI provider are plain recording fakes; only the offer manager
     * differs between the tests.
     */
    private fun viewModel(offers: OfferManager) = DeepLinkPaymentViewModel(
        fake<PaymentLauncher>(),
        offers,
        cicerone.router,
        evgen,
        fake<BelveRenUIProvider>(),
        SavedStateHandle(mapOf("target" to "plus_target", "page" to "profile_screen")),
    )

    @Test
    fun withNoOfferForTheTargetTheScreenClosesWithoutPaying() {
        // The offer fake returns null from getCompositeOffer, which is the no-offer case.
        viewModel(fake<OfferManager>()).startDeepLinkPayment()
        shadowOf(Looper.getMainLooper()).idle()

        // Across all fakes, getCompositeOffer was the only call made; the payment launcher and the
        // UI provider were never touched.
        assertEquals(listOf("getCompositeOffer"), calls)
        assertTrue(events.isEmpty())
        assertTrue(commands.single() is Back)
    }

    @Test
    fun whenLoadingTheOfferFailsTheScreenStillCloses() {
        viewModel(fake<OfferManager>(IllegalStateException("offline"))).startDeepLinkPayment()
        shadowOf(Looper.getMainLooper()).idle()

        // Checks only that no payment started; the calls made before the throw are not asserted.
        assertTrue("startPayment3" !in calls)
        assertTrue(events.isEmpty())
        // single() also requires that no other navigation command was sent.
        assertTrue(commands.single() is Back)
    }
}
