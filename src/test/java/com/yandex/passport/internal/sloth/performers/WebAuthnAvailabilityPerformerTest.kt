/*
 * Checks the JSON the WebAuthn availability performer sends to the page, and how often it asks the
 * device client. The answer helper builds real properties, with only isSupportWebAuthN taken from
 * its argument. It also builds a flag resolver and an event reporter that discards every event,
 * then runs the performer with Unit and serializes the Right command. Client counts
 * getAvailability calls, which lets the test show that when the host setting is off, the device is
 * not asked at all.
 */
package com.yandex.passport.internal.sloth.performers

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentFlags
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.helper.JsonFieldHelper
import com.yandex.passport.internal.network.UrlOverride
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.EventReporter2
import com.yandex.passport.internal.report.ReportError
import com.yandex.passport.internal.report.reporters.ErrorReporter
import com.yandex.passport.internal.sloth.webauthn.WebAuthnClient
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Either

/** The web page's WebAuthn availability command: the host's setting first, then the device's client. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WebAuthnAvailabilityPerformerTest {

    /**
     * The availability result is fixed when the fake is built. Asked goes up on each
     * getAvailability call, and every other method throws, so only the availability query is
     * expected.
     */
    private class Client(private val availability: Result<Boolean>) : WebAuthnClient {
        var asked = 0
        override suspend fun authenticate(requestJson: String?): Result<String> = error("not asked")
        override fun getAvailability(): Result<Boolean> = availability.also { asked++ }
        override fun attachFragment(fragment: Fragment) = Unit
        override suspend fun register(requestJson: String?): Result<String> = error("not asked")
    }

    /**
     * Builds a fresh resolver, properties and reporter on every call, so no state is carried from
     * one answer to the next.
     */
    private fun answer(supported: Boolean, client: Client): String = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A real experiment-aware resolver backed by the application's storage. FeatureFlags needs
        // it to build the EventReporter.
        val resolver = ExperimentAwareFlagResolver(
            FeatureFlagResolver(),
            ExperimentsHolder(ExperimentsHolder.create(context)),
            ExperimentFlags(context),
            ExperimentsStorage(ExperimentsStorage.getPreferences(context))
        )
        // Every property is empty, null or false except the HTTP builder and isSupportWebAuthN.
        // Only the WebAuthn setting differs between calls.
        val properties = PassportPropertiesImpl(
            credentialsMap = emptyMap(), masterCredentialsMap = emptyMap(), applicationPackageName = null,
            applicationVersion = null, applicationVersionCode = null, applicationClid = null, deviceGeoLocation = null,
            deviceGeoLocations = emptyList(), productLocation = emptyList(), okHttpClientBuilder = OkHttpClient.Builder(),
            legalRulesUrl = null, legalConfidentialUrl = null, pushTokenProvider = null, pushTokenProviders = emptyList(),
            isAccountSharingEnabled = null, defaultLoginProperties = null, loggingDelegate = null, assertionDelegate = null,
            preferredLocale = null, urlOverride = UrlOverride(emptyMap()), locationsUrlOverride = emptyMap(),
            twoFactorOtpProvider = null, origin = null, isSaveOnlyLocal = false, isSupportWebAuthN = supported,
            isWhiteLabel = false, additionalMetricParams = emptyMap(), vpnBlockerAdditionalParams = emptyMap(),
        )
        // A sink that drops diagnostics, events and error entries, so reporting has no effect on
        // the outcome.
        val sink = object : EventReporter2 {
            override fun reportDiagnostic(str: String, map: Map<String, String>) = Unit
            override fun reportEvent(str: String, map: Map<String, String>) = Unit
            override fun reportEntry(reportError: ReportError) = Unit
        }
        val reporter = EventReporter(
            sink, CommonParamsProvider(LocaleInfo(context, JsonFieldHelper(properties)), properties), FeatureFlags(resolver)
        )
        val params = SlothParams(SlothRequest.AuthQrWithoutQrSlider(null, "browser"))
        // The cast assumes a Right answer. A Left would throw ClassCastException and fail the
        // test.
        val result = WebAuthnAvailabilityPerformer(client, properties, ErrorReporter(reporter)).execute(params, Unit)
        ((result as Either.Right<SerializableCommand>).value).serialize()
    }

    @Test
    fun theDeviceIsAskedOnlyWhenTheHostSupportsWebAuthnAndAFailureAnswersUnavailable() {
        // The fake would answer true, but the host setting is off, so the page hears false and the
        // fake is never asked.
        val unsupported = Client(Result.success(true))
        assertEquals("""{"webAuthNAvailable":false}""", answer(supported = false, client = unsupported))
        assertEquals(0, unsupported.asked)

        // When both the host and the device say yes, the page hears true.
        assertEquals("""{"webAuthNAvailable":true}""", answer(supported = true, client = Client(Result.success(true))))
        // A failed availability query is answered as false, not as an error, after exactly one
        // call to the client.
        val failing = Client(Result.failure(IllegalStateException("no authenticator")))
        assertEquals("""{"webAuthNAvailable":false}""", answer(supported = true, client = failing))
        assertEquals(1, failing.asked)
    }
}
