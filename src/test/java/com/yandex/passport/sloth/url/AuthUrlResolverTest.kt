/*
 * Checks how AuthUrlResolver opens the first page of an AccountUpgrade request, depending on the
 * fastAuthUrl flag. With the flag on, it asks BackendApi.buildFrontendUrl for a URL and publishes
 * it on the bus without fetching cookies. With the flag off, it fetches cookies through
 * TokenFetcher for the page's host and then publishes the page itself. Each resolver gets its own
 * bus but both share the cookieHosts list, and every dependency a path should not touch throws, so
 * a stray call fails the test.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.FrontendUrlType
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.CookieStore
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothRegistrationTypeResolver
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRegistrationType
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.data.SlothTheme
import com.yandex.passport.sloth.dependencies.AuthCookieResult
import com.yandex.passport.sloth.dependencies.BackendApi
import com.yandex.passport.sloth.dependencies.EnvironmentUrlProvider
import com.yandex.passport.sloth.dependencies.MetricaReporter
import com.yandex.passport.sloth.dependencies.SlothFlags
import com.yandex.passport.sloth.dependencies.SuspendLoader
import com.yandex.passport.sloth.dependencies.SuspendProvider
import com.yandex.passport.sloth.dependencies.TokenFetcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AuthUrlResolverTest {

    private val reporter = SlothReporter(object : MetricaReporter {
        override fun reportEvent(slothMetricaEvent: SlothMetricaEvent) = Unit
        override fun reportEventWithParams(name: String, params: MutableMap<Any?, Any?>) = Unit
        override fun reportError(throwable: Throwable) = Unit
    })
    private val uid = Uid(Environment.PRODUCTION, 42L)
    private val page = "https://passport.example/upgrade"
    /**
     * Collects the clientId argument of each TokenFetcher call; the test expects it to hold the
     * page's host, so it shows which host cookies were requested for.
     */
    private val cookieHosts = mutableListOf<String>()

    private val backendApi = object : BackendApi {
        override suspend fun buildFrontendUrl(uid: Uid, locale: Locale, value: String, frontendUrlType: FrontendUrlType): Any? =
            Result.success(CommonUrl("https://passport.example/auth?uid=${uid.value}&lang=${locale.language}"))
        override suspend fun fetchCookie(value: String, uid: Uid): Any? = error("unused")
        override suspend fun fetchSession(value: String, uid: Uid): Any? = error("unused")
        override suspend fun fetchToken(value: String, uid: Uid): Any? = error("unused")
        override suspend fun fetchUserInfo(value: String, uid: Uid): Any? = error("unused")
        override suspend fun sendRequest(authSdk: SlothRequest.AuthSdk): Any? = error("unused")
        override suspend fun sendResult(picturePush: SlothRequest.PicturePush): Any? = error("unused")
        override suspend fun submitRequest(authSdk: SlothRequest.AuthSdk): Any? = error("unused")
    }

    /**
     * Returns the resolver together with its bus, so each run's urlFlow is read on its own and not
     * mixed with the other run.
     */
    private fun resolver(fastAuthUrl: Boolean): Pair<AuthUrlResolver, SlothEventBus> {
        val params = SlothParams(SlothRequest.AccountUpgrade(page, uid, SlothTheme.LIGHT))
        // The second argument is the value the test toggles as fastAuthUrl; all the later booleans
        // stay false.
        val flags = SlothFlags(SlothRegistrationType.Portal, fastAuthUrl, false, false, false, false, false, false, false, false)
        val bus = SlothEventBus(reporter)
        // Shared by the resolver and the ExtraParamsProvider; the first provider returns an empty
        // map and the second returns null.
        val webParams = object : SuspendProvider {
            override suspend fun provideFirst(): Any? = emptyMap<String, String>()
            override suspend fun provideSecond(): Any? = null
        }
        return AuthUrlResolver(
            params,
            backendApi,
            object : UiLanguage {
                override fun getLanguage() = "en"
                override fun getLocale(): Locale = Locale.ENGLISH
            },
            webParams,
            object : EnvironmentUrlProvider {
                override fun getAuthUrl(environment: Environment, id: Long) = error("unused")
                override fun getMobileUrl(environment: Environment, id: Long) = error("unused")
                override fun getWebUrl(environment: Environment, id: Long) = error("unused")
                override fun getLoginUrl(environment: Environment, applicationId: String) = error("unused")
                override fun getSocialUrl(environment: Environment, id: Long) = error("unused")
                override fun getPaymentUrl(environment: Environment, id: Long?) = error("unused")
                override fun getSupportUrl(environment: Environment, locale: String) = error("unused")
                override fun getApiUrl(environment: Environment, id: Long) = error("unused")
            },
            bus,
            SlothRegistrationTypeResolver(flags),
            object : TokenFetcher {
                override suspend fun fetchToken(uid: Uid, clientId: String): Any? {
                    cookieHosts += clientId
                    // Answers with a single cookie line wrapped in Result.success.
                    return Result.success(AuthCookieResult(listOf("Session_id=abc")))
                }
            },
            object : SuspendLoader {
                override suspend fun load(): Any? = 0
            },
            CookieStore(),
            flags,
            ExtraParamsProvider(params, webParams),
            reporter,
        ) to bus
    }

    @Test
    fun accountPageOpensThroughTheAuthUrlOnlyWhenTheFlagSaysSo() = runBlocking {
        val (fast, fastBus) = resolver(fastAuthUrl = true)
        fast.openInitialUrl(SlothRequest.AccountUpgrade(page, uid, SlothTheme.LIGHT))
        // The expected lang=en shows that the locale from the UiLanguage stub reaches
        // buildFrontendUrl.
        assertEquals("https://passport.example/auth?uid=42&lang=en", fastBus.urlFlow.first())
        // Empty because the fast path fetches no cookie; had it called TokenFetcher, this shared
        // list would already hold a host.
        assertEquals(emptyList<String>(), cookieHosts)

        val (withCookies, cookieBus) = resolver(fastAuthUrl = false)
        withCookies.openInitialUrl(SlothRequest.AccountUpgrade(page, uid, SlothTheme.LIGHT))
        // Without the flag, the page URL itself is opened unchanged, after exactly one cookie
        // fetch for passport.example.
        assertEquals(page, cookieBus.urlFlow.first())
        assertEquals(listOf("passport.example"), cookieHosts)
    }
}
