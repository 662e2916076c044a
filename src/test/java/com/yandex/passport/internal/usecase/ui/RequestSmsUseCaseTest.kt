/*
 * Exercises the SMS request of a phone confirmation through real request classes that talk to a
 * fake back-end, which answers by URL path. The use case asks for a suggested language, then sends
 * the confirmation submit with that language and the track. It reports back through four
 * callbacks: loading, sent, already confirmed or error. Each callback appends a line to outcome,
 * so the tests check both which path was taken and the order of calls. submitAnswer is set before
 * each request() to choose what the submit returns.
 */
package com.yandex.passport.internal.usecase.ui

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.data.network.CountrySuggestionRequest
import com.yandex.passport.data.network.FakeBackend
import com.yandex.passport.data.network.PhoneConfirmationUseCase
import com.yandex.passport.data.network.SuggestedLanguageRequest
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentFlags
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.helper.JsonFieldHelper
import com.yandex.passport.internal.network.UrlOverride
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.EventReporter2
import com.yandex.passport.internal.report.ReportError
import com.yandex.passport.internal.report.reporters.LocaleReporter
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.usecase.LogoutUseCase2
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sending the SMS code of a phone confirmation: in the back-end's suggested language, to the right callback. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RequestSmsUseCaseTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * This is the body the submit path returns. Tests assign it before calling request(), and it
     * can change between two requests in the same test.
     */
    private var submitAnswer = ""
    /**
     * The callbacks write their lines here in call order, for example loading true, loading false,
     * then the result.
     */
    private val outcome = mutableListOf<String>()

    /**
     * Paths are matched exactly on the encoded path. The language suggestion always answers tr,
     * the submit answers submitAnswer, and every other path gets an error body.
     */
    private val backend = FakeBackend { request ->
        when (request.url.encodedPath) {
            "/1/bundle/suggest/mobile_language/" -> """{"status":"ok","language":"tr"}"""
            "/1/bundle/phone/confirm/submit/" -> submitAnswer
            else -> """{"status":"error","errors":["backend.failed"]}"""
        }
    }
    private val dispatchers = backend.dispatchers
    private val okHttp = backend.okHttp
    private val listener = backend.listener
    private val creator = backend.creator
    private val query = backend.query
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
    private val localeInfo = LocaleInfo(context, JsonFieldHelper(properties))
    private val flags = FeatureFlags(
        ExperimentAwareFlagResolver(
            FeatureFlagResolver(), ExperimentsHolder(ExperimentsHolder.create(context)), ExperimentFlags(context),
            ExperimentsStorage(ExperimentsStorage.getPreferences(context))
        )
    )
    /**
     * A reporter whose EventReporter2 methods all do nothing; it serves LocaleReporter.
     */
    private val eventReporter = EventReporter(object : EventReporter2 {
        override fun reportDiagnostic(str: String, map: Map<String, String>) = Unit
        override fun reportEvent(str: String, map: Map<String, String>) = Unit
        override fun reportEntry(reportError: ReportError) = Unit
    }, CommonParamsProvider(localeInfo, properties), flags)
    private val mapper = EnvironmentDataMapper()
    /**
     * The phone confirmation request sits in AccountSelector, the language request in
     * LogoutUseCase2 and the country request in CountrySuggestionUseCase. All of them use the fake
     * back-end's client and dispatchers.
     */
    private val useCase = RequestSmsUseCase(
        AccountSelector(
            dispatchers,
            PhoneConfirmationUseCase(
                dispatchers, okHttp, listener, PhoneConfirmationUseCase.PhoneConfirmationResultTransformer(),
                PhoneConfirmationUseCase.PhoneConfirmationRequestExecutor(creator, query),
            ),
            backend.appInfo, mapper,
        ),
        localeInfo,
        ErrorMessageFormatter(),
        LogoutUseCase2(
            dispatchers,
            object : UiLanguage {
                // The UI language is en, yet the submit body carries tr, which shows the
                // back-end's suggestion takes precedence over it.
                override fun getLanguage() = "en"
                override fun getLocale() = java.util.Locale.ENGLISH
            },
            SuggestedLanguageRequest(dispatchers, okHttp, listener, SuggestedLanguageRequest.Request(creator, query)),
            LocaleReporter(eventReporter, flags),
            mapper,
        ),
        CountrySuggestionUseCase(dispatchers, CountrySuggestionRequest(dispatchers, okHttp, listener, CountrySuggestionRequest.Request(creator, query)), mapper),
        dispatchers,
    )
    /**
     * A track for the testing environment with id track-1; the submit body's track_id must show
     * this id.
     */
    private val track = AuthTrack.create(
        LoginProperties.from(LoginProperties.Builder().apply {
            val environment: KPassportEnvironment? = KPassportEnvironment.TESTING
            filter = Filter.Builder().copyFrom(null).apply { setEnvironment(environment) }.build()
        }),
        "track-1",
    )
    private var error: EventError? = null

    /**
     * Runs one whole request synchronously, and the third argument is false in every call. The
     * success callback casts its result to CodePhoneConfirmationResult, so any other result kind
     * makes the test fail with a cast error.
     */
    private fun request() = runBlocking {
        useCase.execute(
            RequestSmsUseCase.RequestSmsParams(
                track, "+70000000000", false,
                successCallback = { sent, result ->
                    outcome += "sent ${sent.phoneNumber} ${(result as PhoneConfirmationResult.CodePhoneConfirmationResult).codeLength}"
                },
                phoneConfirmedCallback = { outcome += "confirmed" },
                errorCallback = { error = it; outcome += "error" },
                loadingCallback = { outcome += "loading $it" },
            )
        )
    }

    @Test
    fun theCodeIsSentInTheSuggestedLanguage() {
        submitAnswer = """{"status":"ok","deny_resend_until":30,"code_length":6}"""

        request()

        // An ok answer with code_length 6 brackets the work with loading true and false, then
        // reports the number and the length 6.
        assertEquals(listOf("loading true", "loading false", "sent +70000000000 6"), outcome)
        // The code's request is the last one sent.
        val submitBody = backend.body()
        assertTrue(submitBody, submitBody.contains("display_language=tr") && submitBody.contains("track_id=track-1"))
        // The number is form-encoded, so + shows as %2B.
        assertTrue(submitBody, submitBody.contains("number=%2B70000000000") && submitBody.contains("gps_package_name=com.example.host"))
    }

    @Test
    fun anAlreadyConfirmedNumberSkipsTheCodeAndARefusalIsAnError() {
        // phone.confirmed is not treated as a failure: the confirmed callback runs instead of the
        // error one.
        submitAnswer = """{"status":"error","errors":["phone.confirmed"]}"""
        request()
        // An error such as track.not_found goes to errorCallback, which stores the EventError.
        submitAnswer = """{"status":"error","errors":["track.not_found"]}"""
        request()

        // Each of the two requests gets its own loading true and false pair before its outcome.
        assertEquals(listOf("loading true", "loading false", "confirmed", "loading true", "loading false", "error"), outcome)
        assertNotNull(error)
    }
}
