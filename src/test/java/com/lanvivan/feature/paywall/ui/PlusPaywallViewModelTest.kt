/*
 * Drives the paywall view model with proxy fakes that record each method name, for a payment tied
 * to one book, and checks the path taken when there is no offer. On that path the state stays
 * loading, the composite offer is asked for before the access levels are cached, and a finish
 * event that closes the screen is replayed. No year offer and no payment is asked for. Every fake
 * shares the one calls list, so its order is the order of calls across all of them.
 */
package com.lanvivan.feature.paywall.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.book.model.Book2
import app.language.AppLanguageProvider
import app.subscription.access.AccessLevelsManager
import app.subscription.access.SubscriptionManager
import app.usecase.AppLanguageUseCase
import auth.SessionManager
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.core.account.passport.PassportAuthorizer
import com.lanvivan.core.data.remote.rest.WelcomeRestApi
import com.lanvivan.core.data.repository.WelcomeRemoteDataSource
import com.yandex.passport.api.PassportCoroutineApi
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.PaymentLauncher
import payment.PaywallGate
import plus.OfferManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PlusPaywallViewModelTest {

    /** A stand-in that records each call and answers it from [answers], else false or null. */
    private inline fun <reified T> fake(calls: MutableList<String>, answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when (m.name) {
                "hashCode" -> 0
                "equals" -> false
                "toString" -> T::class.java.simpleName
                else -> {
                    calls += m.name
                    // An answer keyed by the method name wins, even when it is null. Otherwise a
                    // primitive boolean return gets false, because null cannot be unboxed to a
                    // primitive, and every other return type gets null.
                    if (m.name in answers) answers[m.name] else if (m.returnType == Boolean::class.javaPrimitiveType) false else null
                }
            }
        } as T

    @Test
    fun withNoOfferThePaywallRefreshesAccessAndCloses() {
        val calls = mutableListOf<String>()
        // The same session fake goes to the authorizer and to the view model, so both record into
        // the one list.
        val session = fake<SessionManager>(calls)
        val vm = PlusPaywallViewModel(
            AppLanguageUseCase(
                WelcomeRemoteDataSource(fake<WelcomeRestApi>(calls)),
                AppLanguageProvider(ApplicationProvider.getApplicationContext()),
            ),
            PassportAuthorizer(fake<PassportCoroutineApi>(calls, mapOf("getAuthorizationUrl" to "https://plus.example/auth")), session),
            session,
            fake<SubscriptionManager>(calls),
            fake<AccessLevelsManager>(calls, mapOf("cacheAccessLevels" to Unit)),
            fake<OfferManager>(calls),
            fake<PaymentLauncher>(calls),
            fake<PaywallGate>(calls),
            // Paying for a book: no welcome covers are loaded.
            SavedStateHandle(mapOf("payment_place" to PaymentPlace.TitleScreenButton, "book" to Book2(uuid = "b1", title = "Book"))),
        )
        // Runs the view model's main-looper work so the offer load and its outcome finish before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // No month offer: no paywall is built, access levels are refreshed and the screen closes.
        assertTrue(vm.state.value is PlusPaywallViewModel.State.Loading)
        // Filters to the two calls of interest, so other recorded calls do not matter. Their count
        // and order do matter: each must appear once, with the offer first.
        assertEquals(listOf("getCompositeOffer", "cacheAccessLevels"), calls.filter { it == "getCompositeOffer" || it == "cacheAccessLevels" })
        // single() requires exactly one replayed event, and the cast requires that event to be
        // Finish.
        val finish = vm.eventsFlow.replayCache.single() as PlusPaywallViewModel.Event.Finish
        assertTrue(finish.closeAfterEvent)
        // Neither the year offer nor a payment was asked for.
        assertTrue("getYearOffer" !in calls && "startPayment3" !in calls && "isYearPaywallAvailable" !in calls)
        // Cleared as its screen would be, so its connectivity subscription ends with the test.
        ViewModelStore().apply { put("paywall", vm) }.clear()
    }
}
