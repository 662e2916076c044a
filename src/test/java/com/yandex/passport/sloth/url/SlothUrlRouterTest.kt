/*
 * Checks SlothUrlRouter's decision for each URL a sign-in page navigates to. The router is built
 * over a real FinishProcessor and UrlErrorHandler sharing one bus and one reporter, plus fixed
 * environment URLs and a FlagsProvider stub, so a finish page's outcome comes from those parts.
 * For the Login request, https pages on the expected host proceed and other pages are blocked or
 * sent outside by flags. For the AuthSdk request, pages on oauth.example proceed and its finish
 * page yields the error it carries.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.CookieStore
import com.yandex.passport.sloth.CoroutineScopeHolder
import com.yandex.passport.sloth.FinishProcessor
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.UrlErrorHandler
import com.yandex.passport.sloth.command.data.SlothAccountType
import com.yandex.passport.sloth.data.SlothCookie
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.data.SlothTheme
import com.yandex.passport.sloth.dependencies.EnvironmentUrlProvider
import com.yandex.passport.sloth.dependencies.FlagsProvider
import com.yandex.passport.sloth.dependencies.MetricaReporter
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import com.yandex.passport.sloth.dependencies.ValueFetcher
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the web sign-in does with each page it is sent to: go on, block, open outside, or end the flow by the finish page's status. */
@RunWith(RobolectricTestRunner::class)
class SlothUrlRouterTest {

    /**
     * Collects every event the reporter receives, in order, for the cancel check below.
     */
    private val events = mutableListOf<SlothMetricaEvent>()
    private val reporter = SlothReporter(object : MetricaReporter {
        override fun reportEvent(slothMetricaEvent: SlothMetricaEvent) { events += slothMetricaEvent }
        override fun reportEventWithParams(name: String, params: MutableMap<Any?, Any?>) = Unit
        override fun reportError(throwable: Throwable) = Unit
    })
    private val bus = SlothEventBus(reporter)
    /**
     * Unconfined dispatchers run coroutines launched by the finish and error handlers on the
     * calling thread until their first suspension.
     */
    private val scope = CoroutineScopeHolder(object : CoroutineDispatchers {
        override val main = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
    }, reporter)

    /**
     * Each lookup returns a fixed base and ignores environment and id; of the hosts routed below,
     * passport.example appears only in the payment URL and oauth.example only in the support URL.
     */
    private val urls = object : EnvironmentUrlProvider {
        override fun getAuthUrl(environment: Environment, id: Long) = "https://auth.example"
        override fun getMobileUrl(environment: Environment, id: Long) = "https://m.example"
        override fun getWebUrl(environment: Environment, id: Long) = "https://web.example"
        override fun getLoginUrl(environment: Environment, applicationId: String) = "https://login.example"
        override fun getSocialUrl(environment: Environment, id: Long) = "https://social.example"
        override fun getPaymentUrl(environment: Environment, id: Long?) = "https://passport.example/am"
        override fun getSupportUrl(environment: Environment, locale: String) = "https://oauth.example"
        override fun getApiUrl(environment: Environment, id: Long) = "https://api.example"
    }

    /** Pages the host's flags open outside the sign-in (debug) or outside with the flow cancelled (override). */
    private val flags = object : FlagsProvider {
        override fun isDebugOn(value: String) = value.startsWith("https://debug.example")
        override fun isOverrideOn(value: String) = value.startsWith("https://override.example")
        override fun isEnabledAfter(value: String, environment: Environment, id: Long) = false
        override fun isEnabledFor(value: String, environment: Environment) = false
        override fun isExperimentOn(value: String) = false
        override fun isFeatureOn(value: String) = false
        override fun isSandboxOn(value: String) = false
    }

    private val properties = SlothLoginProperties("test", false, false, false, null, SlothTheme.LIGHT, EnumSet.of(SlothAccountType.PORTAL))

    /**
     * Builds a router for the given request; its fetcher returns null for every cookie and key.
     */
    private fun router(variant: SlothRequest): SlothUrlRouter {
        val params = SlothParams(variant)
        val finish = FinishProcessor(
            params,
            object : ValueFetcher {
                override suspend fun fetchValue(cookie: SlothCookie, key: String, id: Long?): Any? = null
            },
            CookieStore(), reporter, bus, scope,
        )
        return SlothUrlRouter(params, urls, SlothUrlChecker(AuthUrlMatcher(), flags), finish, UrlErrorHandler(reporter, bus, scope), reporter)
    }

    /**
     * Shortcut that wraps a raw string in UrlUtils before routing it.
     */
    private fun SlothUrlRouter.route(url: String) = process(UrlUtils(url))

    @Test
    fun aSignInPageGoesOnOrIsBlockedOrOpensOutsideAndTheFinishPageEndsItByStatus() {
        val login = router(SlothRequest.Login(null, properties, false))
        assertEquals(UrlAction.Proceed, login.route("https://passport.example/auth/welcome"))
        // The host in capitals still proceeds, so host matching ignores case.
        assertEquals(UrlAction.Proceed, login.route("https://PASSPORT.example/auth/password"))
        // The same host and path over http is blocked, so the scheme must be https.
        assertEquals(UrlAction.Blocked, login.route("http://passport.example/auth/welcome"))
        assertEquals(UrlAction.Blocked, login.route("https://elsewhere.example/page"))
        // The Boolean in ExternalUrl is false for a debug page and true for an override page.
        assertEquals(UrlAction.ExternalUrl(UrlUtils("https://debug.example/x"), false), login.route("https://debug.example/x"))
        assertEquals(UrlAction.ExternalUrl(UrlUtils("https://override.example/x"), true), login.route("https://override.example/x"))

        assertEquals(UrlAction.Cancelled, login.route("https://passport.example/am/finish?status=cancel"))
        // Exactly one event, CanceledEvent: the earlier Proceed, Blocked and ExternalUrl routes
        // reported nothing.
        assertEquals(listOf<SlothMetricaEvent>(SlothMetricaEvent.CanceledEvent), events)
        assertEquals(UrlAction.ShowErrorAndClose("captcha"), login.route("https://passport.example/am/finish?status=error&error=captcha"))
        // A finish page without a status it knows is an error.
        assertEquals(UrlAction.ShowErrorAndClose(""), login.route("https://passport.example/am/finish"))
        // Status matching is case-sensitive, unlike the host: OK in capitals is an unknown status
        // and gives the same empty error code as no status at all.
        assertEquals(UrlAction.ShowErrorAndClose(""), login.route("https://passport.example/am/finish?status=OK"))
    }

    @Test
    fun anAppSignInGoesOnOnItsOwnHostAndReadsItsFinishPageErrors() {
        val authSdk = router(SlothRequest.AuthSdk("client", "token", properties, false, Uid(Environment.PRODUCTION, 42L), null, null, "state"))
        assertEquals(UrlAction.Proceed, authSdk.route("https://oauth.example/authorize"))
        // The error query parameter becomes the shown error code unchanged.
        assertEquals(UrlAction.ShowErrorAndClose("access_denied"), authSdk.route("https://oauth.example/auth/finish?error=access_denied"))
        // A finish page carrying only state and no error still ends with an error, its code empty.
        assertEquals(UrlAction.ShowErrorAndClose(""), authSdk.route("https://oauth.example/auth/finish?state=1"))
    }
}
