/*
 * Builds a real BouncerEventReporter on top of EventReporter, feature flags and an
 * AccountsRetriever over the Robolectric account manager, with a sink that keeps each event's name
 * and parameters. The state test sends three BouncerState3 values in a row to one reporter
 * instance, because whether the login properties are included depends on the states that reporter
 * has already sent. The exception test checks that a fallback ExceptionResult becomes exactly one
 * event whose throwable parameter holds the exception's text.
 */
package com.yandex.passport.internal.report.reporters

import android.accounts.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountRecord
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentFlags
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.helper.JsonFieldHelper
import com.yandex.passport.internal.network.UrlOverride
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.EventReporter2
import com.yandex.passport.internal.report.ReportError
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState3
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bouncer's reports: a state carries the login first and then only when it changed; a fallback exception travels. */
@RunWith(RobolectricTestRunner::class)
class BouncerEventReporterTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The sink fills this list in reporting order, so events[0] to events[2] match the three
     * reportBouncerState calls.
     */
    private val events = mutableListOf<Pair<String, Map<String, String>>>()

    private fun reporter(): BouncerEventReporter {
        val properties = PassportPropertiesImpl(
            credentialsMap = emptyMap(), masterCredentialsMap = emptyMap(), applicationPackageName = null,
            applicationVersion = null, applicationVersionCode = null, applicationClid = null, deviceGeoLocation = null,
            deviceGeoLocations = emptyList(), productLocation = emptyList(), okHttpClientBuilder = OkHttpClient.Builder(),
            legalRulesUrl = null, legalConfidentialUrl = null, pushTokenProvider = null, pushTokenProviders = emptyList(),
            isAccountSharingEnabled = null, defaultLoginProperties = null, loggingDelegate = null, assertionDelegate = null,
            preferredLocale = null, urlOverride = UrlOverride(emptyMap()), locationsUrlOverride = emptyMap(),
            twoFactorOtpProvider = null, origin = null, isSaveOnlyLocal = false, isSupportWebAuthN = false,
            isWhiteLabel = false, additionalMetricParams = emptyMap(), vpnBlockerAdditionalParams = emptyMap(),
        )
        // One FeatureFlags instance is shared by EventReporter and BouncerEventReporter, so both
        // read the same flag values.
        val flags = FeatureFlags(
            ExperimentAwareFlagResolver(
                FeatureFlagResolver(), ExperimentsHolder(ExperimentsHolder.create(context)), ExperimentFlags(context),
                ExperimentsStorage(ExperimentsStorage.getPreferences(context))
            )
        )
        val sink = object : EventReporter2 {
            override fun reportDiagnostic(str: String, map: Map<String, String>) = Unit
            override fun reportEvent(str: String, map: Map<String, String>) { events += str to map }
            override fun reportEntry(reportError: ReportError) = Unit
        }
        val eventReporter = EventReporter(
            sink, CommonParamsProvider(LocaleInfo(context, JsonFieldHelper(properties)), properties), flags
        )
        // ignoreUnknownKeys makes the kotlinx.serialization decoder skip JSON fields that have no
        // matching property instead of failing.
        val mapper = ResponseMapper(PassportResponseMapper(Json { ignoreUnknownKeys = true }))
        // The retriever reads accounts through Android's AccountManager for this context; these
        // tests add no accounts.
        val accounts = AccountsRetriever(AccountRecord(AccountManagerHelper(AccountManager.get(context)), mapper))
        return BouncerEventReporter(eventReporter, flags, accounts)
    }

    /**
     * Builds login properties that differ between calls only in their source string, with the
     * filter set to the testing environment.
     */
    private fun login(source: String) = LoginProperties.from(LoginProperties.Builder().apply {
        val environment: KPassportEnvironment? = KPassportEnvironment.TESTING
        filter = Filter.Builder().copyFrom(null).apply { setEnvironment(environment) }.build()
        this.source = source
    })

    @Test
    fun stateCarriesTheLoginFirstThenOnlyWhenItChanged() {
        val reporter = reporter()
        // first is reused for the second state, so only the state name changes between the first
        // two reports.
        val first = login("first")
        // This reporter has sent nothing before, so this report carries the full login properties.
        reporter.reportBouncerState(BouncerState3("loading", null, null, null, first))
        reporter.reportBouncerState(BouncerState3("roundabout", null, null, null, first))
        reporter.reportBouncerState(BouncerState3("roundabout", null, null, null, login("second")))

        assertEquals(3, events.size)
        // The value is the text form of the properties, so contains looks for source=first, the
        // part that tells the two logins apart.
        assertTrue(events[0].second.getValue("login_properties").contains("source=first"))
        // The login properties are the same as before, so no key starting with login_properties
        // appears, not even the changed variant.
        assertTrue(events[1].second.keys.none { it.startsWith("login_properties") })
        // A new source brings the properties back, under login_properties_changed rather than
        // login_properties.
        assertTrue(events[2].second.getValue("login_properties_changed").contains("source=second"))
        // The state name is still sent beside the changed properties.
        assertEquals("roundabout", events[2].second["state"])
    }

    @Test
    fun fallbackExceptionIsReportedWithItsStack() {
        reporter().reportBouncerException(BouncerResult.ExceptionResult(IllegalStateException("boom")))

        // single() requires exactly one event, and its throwable text must hold the exception's
        // class name and message in the form IllegalStateException: boom.
        assertTrue(events.single().second.getValue("throwable").contains("IllegalStateException: boom"))
    }
}
