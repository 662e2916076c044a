/*
 * Builds a `BadgesStorage` with a real `EventReporter` whose sink records event names, then saves
 * a badge specification through it. It then runs `BadgesRepository` over the saved data. The
 * repository's result follows this app's own entry in `apps_configuration`, in that entry's order,
 * and skips names with no specification. Saving text that is not JSON makes the repository return
 * an empty list and `validate` return false, and the corruption event is reported.
 */
package com.yandex.passport.internal.badges

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.common.TimeProvider
import com.yandex.passport.common.coroutine.CoroutineDispatchers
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
import com.yandex.passport.internal.report.reporters.BadgesReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored badge specification gives this app's badges in its own order; a corrupted one is cleared and gives none. */
@RunWith(RobolectricTestRunner::class)
class BadgesRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Only event names are kept, which is enough for checking the corruption event.
     */
    private val events = mutableListOf<String>()

    /**
     * Wires the chain `BadgesStorage` needs: properties with every option empty, null or false, a
     * flag resolver backed by the context's experiment storage, an event reporter, a clock and the
     * badges reporter. Because this is a function that tests call, it reads `dispatchers` after
     * that property, declared further down, has been initialized.
     */
    private fun storage(): BadgesStorage {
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
        val resolver = ExperimentAwareFlagResolver(
            FeatureFlagResolver(), ExperimentsHolder(ExperimentsHolder.create(context)), ExperimentFlags(context),
            ExperimentsStorage(ExperimentsStorage.getPreferences(context))
        )
        // Diagnostics and report entries are dropped; only `reportEvent` names reach `events`.
        val sink = object : EventReporter2 {
            override fun reportDiagnostic(str: String, map: Map<String, String>) = Unit
            override fun reportEvent(str: String, map: Map<String, String>) { events += str }
            override fun reportEntry(reportError: ReportError) = Unit
        }
        val reporter = EventReporter(
            sink, CommonParamsProvider(LocaleInfo(context, JsonFieldHelper(properties)), properties), FeatureFlags(resolver)
        )
        // The clock returns real wall time.
        val clock = object : TimeProvider {
            override fun currentTimeMillis() = System.currentTimeMillis()
        }
        return BadgesStorage(context, dispatchers, clock, BadgesReporter(reporter))
    }

    /**
     * All three dispatchers are `Dispatchers.Unconfined`, so coroutine work starts on the calling
     * thread inside `runBlocking` instead of on a separate pool.
     */
    private val dispatchers = object : CoroutineDispatchers {
        override val main = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
    }

    @Test
    fun appBadgesComeInTheAppsOrderAndACorruptedCacheIsCleared() {
        val storage = storage()
        val repository = BadgesRepository(dispatchers, context, storage)
        // The same icon map is used by both badges, since only names and order are checked.
        val icon = """{"en":{"light":"l","dark":"d"}}"""
        runBlocking {
            // The specification lists "plus" before "kids". This app's entry lists "kids", then
            // "gone", which has no specification, then "plus", while another package lists only
            // "plus".
            storage.save(
                """{"badges_specification":[
                  {"name":"plus","strings":{"en":"Plus"},"localized_icon_urls":$icon},
                  {"name":"kids","strings":{"en":"Kids"},"localized_icon_urls":$icon}],
                "apps_configuration":[
                  {"package":"other.app","platform":"android","badges":["plus"]},
                  {"package":"${context.packageName}","platform":"android","badges":["kids","gone","plus"]}]}"""
            )
        }
        // Only this app's entry counts. Starting from "kids", "gone", "plus", the name without a
        // specification is dropped, leaving "kids", "plus", which is the app's order and not the
        // specification's.
        assertEquals(listOf("kids", "plus"), runBlocking { repository.execute(Unit) }.getOrThrow().map { it.id })

        // This overwrites the good specification with text that cannot be parsed.
        runBlocking { storage.save("not json") }
        // `getOrThrow` passing shows the corrupted data gives a successful empty result, not a
        // failure.
        assertEquals(emptyList<BadgeInfo>(), runBlocking { repository.execute(Unit) }.getOrThrow())
        // After the corrupted read, `validate` reports no usable stored specification.
        assertFalse(runBlocking { storage.validate() })
        assertTrue("badges.cache_corrupted" in events)
    }
}
