/*
 * Drives the authorization-URL use case through real account lookup, a real token-exchange request
 * and real reporting, with the network, the frontend URLs, AuthApi and the event sink faked. The
 * stored account's password is sent as the OAuth credential. The fake back-end answers with track
 * T1, and the use case turns that track into a page on the faked frontend base. The test also
 * checks what the outgoing request carried, and that a uid with no stored account ends in a failed
 * Result.
 */
package com.yandex.passport.internal.usecase

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.data.network.AuthorizeByXTokenRequest
import com.yandex.passport.data.network.FakeBackend
import com.yandex.passport.data.network.core.AuthApi
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.helper.JsonFieldHelper
import com.yandex.passport.internal.network.UrlOverride
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.report.CommonParamsProvider
import okhttp3.OkHttpClient
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountRecord
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentFlags
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.network.FrontendUrls
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.EventReporter2
import com.yandex.passport.internal.report.reporters.AuthReporter
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A stored account's master token is exchanged for a track, and the answer is the sign-in page of that track; an unknown uid fails. */
@RunWith(RobolectricTestRunner::class)
class GetAuthorizationUrlUseCaseTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The fake back-end answers every request with the same ok body, so the track id T1 in the
     * final URL can only come from the exchange response.
     */
    private val backend = FakeBackend { """{"status":"ok","track_id":"T1"}""" }
    /**
     * Each AuthApi method is stubbed to return Unit without doing anything.
     */
    private val authApi = object : AuthApi {
        override suspend fun fetchToken(serverClientId: String?, clientSecret: String?): Any? = Unit
        override suspend fun refreshToken(serverClientId: String?, clientSecret: String?): Any? = Unit
        override suspend fun revokeToken(token: String?): Any? = Unit
    }
    /**
     * Any method called on this proxy returns the same base string, and the asserted URL shows the
     * use case appends auth?track_id=T1 to it.
     */
    private val frontendUrls = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FrontendUrls::class.java)) { _, _, _ ->
        "https://passport.test/"
    } as FrontendUrls
    /**
     * These properties have nothing configured: every optional value is null or empty and the
     * boolean switches are false. They exist only so LocaleInfo and CommonParamsProvider can be
     * built for the reporter.
     */
    private val properties = PassportPropertiesImpl(
        credentialsMap = emptyMap(), masterCredentialsMap = emptyMap(), applicationPackageName = null,
        applicationVersion = null, applicationVersionCode = null, applicationClid = null, deviceGeoLocation = null,
        deviceGeoLocations = emptyList(), productLocation = emptyList(), okHttpClientBuilder = OkHttpClient.Builder(),
        legalRulesUrl = null, legalConfidentialUrl = null, pushTokenProvider = null, pushTokenProviders = emptyList(),
        isAccountSharingEnabled = null, defaultLoginProperties = null, loggingDelegate = null, assertionDelegate = null,
        preferredLocale = null, urlOverride = UrlOverride(emptyMap()), locationsUrlOverride = emptyMap(),
        twoFactorOtpProvider = null, origin = null, isSaveOnlyLocal = false, isSupportWebAuthN = false,
        isWhiteLabel = false, additionalMetricParams = emptyMap(), vpnBlockerAdditionalParams = emptyMap(),
    )
    /**
     * Feature flags are read through the experiment-aware resolver, backed by this context's
     * experiment storage, and the same instance goes to both EventReporter and AuthReporter.
     */
    private val flags = FeatureFlags(
        ExperimentAwareFlagResolver(
            FeatureFlagResolver(), ExperimentsHolder(ExperimentsHolder.create(context)), ExperimentFlags(context),
            ExperimentsStorage(ExperimentsStorage.getPreferences(context))
        )
    )
    /**
     * The request and its dispatchers share the fake back-end's parts, and the retriever reads the
     * Robolectric account manager. What the test stores, and what it later reads from
     * backend.sent, therefore pass through the same objects the use case uses. The event sink is a
     * proxy whose methods all return null.
     */
    private val useCase = GetAuthorizationUrlUseCase(
        backend.dispatchers,
        AccountsRetriever(AccountRecord(AccountManagerHelper(AccountManager.get(context)), ResponseMapper(PassportResponseMapper(Json { ignoreUnknownKeys = true })))),
        frontendUrls,
        AuthorizeByXTokenRequest(
            backend.dispatchers, backend.okHttp, backend.listener,
            AuthorizeByXTokenRequest.AuthorizeByXTokenRequestFactory(backend.creator, backend.query), authApi
        ),
        AuthReporter(EventReporter(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventReporter2::class.java)) { _, _, _ -> null } as EventReporter2, CommonParamsProvider(LocaleInfo(context, JsonFieldHelper(properties)), properties), flags), flags),
        EnvironmentDataMapper(),
    )

    @Test
    fun storedAccountGetsTheSignInPageOfItsTrack() {
        // The uid "1:42" matches Uid(Environment.from(1), 42) used below, and the "token" passed
        // to addAccountExplicitly is the value later seen in the authorization header.
        val bundle = Bundle().apply {
            putString("uid", "1:42")
            putString("user_info_body", """{"uid":42,"display_name":"Reader","primary_alias_type":1}""")
            putString("user_info_meta", """{"etag":"e1","retrieval_time":1000}""")
            putString("stash_body", "{}")
        }
        AccountManager.get(context).addAccountExplicitly(Account("Reader", AccountTypes.getType()), "token", bundle)

        val url = runBlocking {
            useCase.execute(GetAuthorizationUrlUseCase.Params(Uid(Environment.from(1), 42), "ru", "https://page.test/challenge"))
        }.getOrThrow()
        // The URL is the frontend base plus auth?track_id with the back-end's T1. It is built from
        // the exchange answer; the challenge page from Params is not part of it.
        assertEquals("https://passport.test/auth?track_id=T1", url.urlString)
        // backend.sent is the request the fake back-end received, and its header and URL show what
        // the exchange sent: the password as an OAuth credential and the page as retpath.
        val sent = backend.sent!!
        assertEquals("OAuth token", sent.header("Ya-Consumer-Authorization"))
        assertEquals("https://page.test/challenge", sent.url.queryParameter("retpath"))

        // Uid 7 has no account, and the second Params value may be null. The lookup failure comes
        // back inside the Result as AccountNotFoundException.
        val missing = runBlocking { useCase.execute(GetAuthorizationUrlUseCase.Params(Uid(Environment.from(1), 7), null, "https://page.test/")) }
        assertTrue(missing.exceptionOrNull() is AccountNotFoundException)
    }
}
