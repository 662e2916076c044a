/*
 * Checks how FinishProcessor turns a finish page into an outcome. For an AuthSdk request it reads
 * the token from the URL fragment. For a Login request it takes the account from the ValueFetcher
 * and publishes success or failure on the event bus. Each test builds a processor over the shared
 * reporter, bus and Unconfined dispatchers, calls finish, then reads what was published from the
 * bus flows. The fetcher stub ignores its arguments and hands back whatever value the test
 * supplies.
 */
package com.yandex.passport.sloth

import com.yandex.passport.api.LoginResult2
import com.yandex.passport.common.account.CommonAccount
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.sloth.toPassportAuthResult
import com.yandex.passport.sloth.command.data.SlothAccountType
import com.yandex.passport.sloth.data.SlothCookie
import com.yandex.passport.sloth.data.SlothLoginAction
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.data.SlothTheme
import com.yandex.passport.sloth.dependencies.MetricaReporter
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import com.yandex.passport.sloth.dependencies.ValueFetcher
import com.yandex.passport.sloth.url.UrlAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.EnumSet

@RunWith(RobolectricTestRunner::class)
class FinishProcessorTest {

    /**
     * Reporter whose every callback does nothing, so reporting has no effect on the assertions.
     */
    private val reporter = SlothReporter(object : MetricaReporter {
        override fun reportEvent(slothMetricaEvent: SlothMetricaEvent) = Unit
        override fun reportEventWithParams(name: String, params: MutableMap<Any?, Any?>) = Unit
        override fun reportError(throwable: Throwable) = Unit
    })
    private val bus = SlothEventBus(reporter)
    /**
     * Unconfined dispatchers run launched coroutines on the calling thread until their first
     * suspension, so work the processor starts has normally run by the time finish returns and the
     * bus can be read straight after.
     */
    private val dispatchers = object : CoroutineDispatchers {
        override val main = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
    }
    private val properties = SlothLoginProperties(
        "test", false, false, false, null, SlothTheme.LIGHT, EnumSet.of(SlothAccountType.PORTAL),
    )
    private val uid = Uid(Environment.PRODUCTION, 42L)
    // The cookie sign-in answers with a stored account (ModernAccount), as AuthByCookieUseCase does.
    private val account = ResponseMapper(PassportResponseMapper(Json { ignoreUnknownKeys = true })).toModernAccount(
        AccountRow("Reader", "token", "1:42", """{"uid":42,"display_name":"Reader","primary_alias_type":1}""", null, "{}", null, null, null)
    )!!

    /**
     * Builds a fresh processor per call, but all of them share the same bus, so results from every
     * call in one test arrive on the same flows.
     */
    private fun processor(variant: SlothRequest, fetched: Any?) = FinishProcessor(
        SlothParams(variant),
        object : ValueFetcher {
            override suspend fun fetchValue(cookie: SlothCookie, key: String, id: Long?): Any? = fetched
        },
        CookieStore(),
        reporter,
        bus,
        CoroutineScopeHolder(dispatchers, reporter),
    )

    @Test
    fun authSdkFinishAnswersWithTheTokenOfTheUrl() = runBlocking {
        val variant = SlothRequest.AuthSdk("client", "token", properties, false, uid, null, null, "state")
        val finish = processor(variant, null)

        // Trace: the fragment access_token=abc, token_type=bearer, expires_in=3600 is expected to
        // become SlothAuthSdkResult("abc", "bearer", 3600L); a finish URL with only a query and no
        // token gives ShowErrorAndClose(null) instead.
        assertEquals(
            UrlAction.Finished,
            finish.finish(UrlUtils("https://oauth.example/auth/finish#access_token=abc&token_type=bearer&expires_in=3600")),
        )
        assertEquals(SlothAuthSdkResult("abc", "bearer", 3600L), bus.resultFlow.first())
        assertEquals(UrlAction.ShowErrorAndClose(null), finish.finish(UrlUtils("https://oauth.example/auth/finish?status=ok")))
    }

    @Test
    fun signInFinishAnswersWithTheAccountOfTheCookiesOrFails() = runBlocking {
        val login = SlothRequest.Login(null, properties, false)
        val url = UrlUtils("https://passport.example/am/finish?status=ok")

        // The fetcher's Result.success(account) is expected to come back as a SlothAuthResult
        // carrying uid 42, that same account and an empty login action.
        assertEquals(UrlAction.Finished, processor(login, Result.success(account)).finish(url))
        val result = bus.resultFlow.first()
        assertEquals(SlothAuthResult(uid, account, SlothLoginAction.EMPTY, null), result)
        // The host maps the result back to the stored account it came from.
        assertEquals(42L, ((result as SlothAuthResult).toPassportAuthResult() as LoginResult2.LoggedIn).uid.value)

        // A failed fetch is not a result: the same exception instance is expected on authFlow as
        // Failed, tagged "auth_by_cookie", rather than on resultFlow.
        val error = IllegalStateException("no master token")
        processor(login, Result.failure<CommonAccount>(error)).finish(url)
        assertEquals(SlothAuthAction.Failed(error, "auth_by_cookie"), bus.authFlow.first())
    }
}
