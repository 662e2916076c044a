/*
 * Builds a MessengerRegistration over a real ApiCallFactory and OkHttpClient pointed at localhost,
 * with a sign-in object that hands out one fixed token, and records what a subscribed listener
 * hears. The first test expects an unknown token to produce no credentials and no userId. The
 * second starts with nothing listening on the port, then brings MessengerStandIn up on it and
 * advances the main looper's clock so the resent call registers the account. settle lets answers
 * arriving on other threads reach the main looper before each assertion.
 */
package com.yandex.messaging.internal.auth

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.test.core.app.ApplicationProvider
import app.auth.passport.PassportWrapper
import app.auth3.AuthAccountFilter
import app.auth3.AuthBindPhoneParams
import app.auth3.AuthLoginParams
import app.auth3.AuthResult
import app.auth3.AuthUid
import app.auth3.Book
import app.auth3.OptionalCallsFeature
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.MoshiModule
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.internal.net.ApiCallFactory
import com.yandex.messaging.internal.net.AuthHeader
import com.yandex.messaging.sdk.StandInAppMetricaReporter
import messenger.hosts.ApiHostHandler
import messenger.hosts.BalancerHostHandler
import messenger.hosts.EnvironmentHosts
import messenger.hosts.FilesHostHandler
import messenger.hosts.HostProvider
import messenger.hosts.HostResolver
import messenger.hosts.ReactionsHostHandler
import messenger.hosts.ToolsHostHandler
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.messenger.MessengerStandIn
import java.net.ServerSocket
import java.time.Duration

/** The registration's answers from the messenger's server: a token it doesn't know, a call cut off on the way. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MessengerRegistrationTest {
    private var messenger: MessengerStandIn? = null

    @After
    fun stop() {
        messenger?.stop()
    }

    @Test
    fun aTokenTheServerDoesNotKnowIsRefusedAndTheUserStaysUnregistered() {
        // The value start returns is used as the port that registration's hosts point at.
        val port = MessengerStandIn().also { messenger = it }.start(0)
        val heard = mutableListOf<AuthCredentials>()
        val registration = registration(port, "nobody-token")
        registration.subscribe(listener(heard))

        registration.onAccountSelected(AuthUid(AuthEnvironment.Production, 5L))
        registration.start()
        settle()

        // Refusal shows in two places: the listener hears nothing and userId stays unset.
        assertEquals(emptyList<AuthCredentials>(), heard)
        assertNull(registration.userId)
    }

    @Test
    fun aRegistrationCutOffOnTheWayIsSentAgainAfterAPause() {
        // Binding a ServerSocket to port 0 takes a free port, and use closes it at once, so the
        // first call finds nothing listening there.
        val port = ServerSocket(0).use { it.localPort }
        val heard = mutableListOf<AuthCredentials>()
        val registration = registration(port, "reader-token")
        registration.subscribe(listener(heard))

        // The server isn't there yet: the call fails on the way and nobody hears of credentials.
        registration.onAccountSelected(AuthUid(AuthEnvironment.Production, 1L))
        settle()
        assertEquals(emptyList<AuthCredentials>(), heard)

        // Once it is, the call sent again after the pause registers the account.
        messenger = MessengerStandIn().apply { start(port) }
        // Advancing the main looper's clock by two seconds fires the delayed resend; the test
        // relies on that pause being no longer than two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        settle()
        assertEquals(listOf("0a7e1c52-reader"), heard.map { it.personalGuid })
        // The session the listener receives is built from the token that SignedInAccount hands out
        // for the account.
        assertEquals(AuthHeader.oauthToken("reader-token"), heard.single().session)
        assertEquals("0a7e1c52-reader", registration.userId)
    }

    /**
     * Wires a fresh registration to localhost:port; the context comes from Robolectric's
     * application.
     */
    private fun registration(port: Int, token: String): MessengerRegistration {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val hosts = object : HostProvider {
            // Both fields of EnvironmentHosts get the same URL, so whichever one the registration
            // uses reaches the local server.
            override fun getApiHosts() = EnvironmentHosts("http://localhost:$port", "http://localhost:$port")
            override fun getToolsHosts(): EnvironmentHosts? = null
        }
        // The PRODUCTION environment here matches AuthEnvironment.Production in the uids the tests
        // select.
        val hostResolver = HostResolver(MessengerEnvironment.PRODUCTION, ApiHostHandler(hosts), FilesHostHandler(),
            BalancerHostHandler(), ReactionsHostHandler(), ToolsHostHandler(hosts))
        return MessengerRegistration(PassportWrapper(context, SignedInAccount(token), StandInAppMetricaReporter()),
            ApiCallFactory(MoshiModule.provideMoshi(), hostResolver), OkHttpClient(), StandInAppMetricaReporter())
    }

    /**
     * Appends each credentials update in arrival order, so an empty list means none were
     * delivered.
     */
    private fun listener(heard: MutableList<AuthCredentials>) = object : RegistrationController.RegistrationListener {
        override fun onCredentialsChanged(credentials: AuthCredentials) {
            heard += credentials
        }
    }

    /** The sign-in library with one account signed in, whose token for this app is [token]. */
    private class SignedInAccount(private val token: String) : OptionalCallsFeature {
        /**
         * Gives the same token for any uid, so the selected uid only affects what the server sees.
         */
        override fun getToken(uid: AuthUid) = Book(token)
        override fun dropToken(token: String) = Unit
        /**
         * Calls that need an activity or intent throw, so the test fails if registration ever
         * tries a UI sign-in path.
         */
        override fun registerForResult(resultCaller: ActivityResultCaller, callback: ActivityResultCallback<AuthResult>) =
            throw UnsupportedOperationException()
        override fun parseResult(intent: Intent): AuthResult = throw UnsupportedOperationException()
        override fun createLoginIntent(context: Context, params: AuthLoginParams): Intent = throw UnsupportedOperationException()
        override fun createBindPhoneIntent(context: Context, params: AuthBindPhoneParams): Intent =
            throw UnsupportedOperationException()
        /**
         * Reports no accounts; the tests select accounts by uid instead.
         */
        override fun getAccounts(filter: AuthAccountFilter): List<Any?> = emptyList()
    }

    /** Runs the main looper while the stand-in answers on other threads. */
    private fun settle() {
        // 50 rounds of idle plus a 20 ms sleep give other threads about one second to post
        // results. The loop stops after that fixed count whether or not anything arrived.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

}
