/*
 * Wires a real DiaryRecorder2 over an in-memory Room database, a fixed clock and unconfined
 * dispatchers. It records the same AutoLogin event twice, first with the diary flag off and then
 * with it on, and reads the stored stats back through DiaryWriter. The recorder writes through
 * DiaryRecorder into the insert DAO, and DiaryWriter reads the stats DAO, so both have to use the
 * one database field. The flag is applied through ExperimentFlags after the first record and
 * before the second recorder is built, so the first call runs with the flag off and the second
 * with it on.
 */
package com.yandex.passport.internal.report.diary

import android.content.Context
import androidx.core.os.bundleOf
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.time.CommonTime
import com.yandex.passport.internal.database.PassportDatabase
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentFlags
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.helper.JsonFieldHelper
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.EventReporter2
import com.yandex.passport.internal.report.ReportError
import com.yandex.passport.internal.network.UrlOverride
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A banner shown is written into the method diary only with the diary flag on, with its flag arguments and without its strings. */
@RunWith(RobolectricTestRunner::class)
class DiaryRecorder2Test {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries lets the DAOs run on the test's own thread, since every dispatcher
     * below is Unconfined.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, PassportDatabase::class.java).allowMainThreadQueries().build()
    /**
     * With Unconfined as main, default and io, dispatched work starts on the calling thread, so
     * the test can query the rows straight after record returns without waiting.
     */
    private val dispatchers = object : CoroutineDispatchers {
        override val main = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
    }
    /**
     * The clock always gives 1,000 ms, which places each recorded row inside the 0 to 2,000 ms
     * window queried below.
     */
    private val clock = object : CommonConfig() {
        override fun currentTimeMillis() = CommonTime(1_000L)
    }

    private fun recorder(): DiaryRecorder2 {
        val resolver = ExperimentAwareFlagResolver(
            FeatureFlagResolver(), ExperimentsHolder(ExperimentsHolder.create(context)), ExperimentFlags(context),
            ExperimentsStorage(ExperimentsStorage.getPreferences(context))
        )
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
        // The reporting sink discards everything; this test takes its results from the database,
        // not from reported events.
        val sink = object : EventReporter2 {
            override fun reportDiagnostic(str: String, map: Map<String, String>) = Unit
            override fun reportEvent(str: String, map: Map<String, String>) = Unit
            override fun reportEntry(reportError: ReportError) = Unit
        }
        val reporter = EventReporter(
            sink, CommonParamsProvider(LocaleInfo(context, JsonFieldHelper(properties)), properties), FeatureFlags(resolver)
        )
        // The same DiaryRecorder goes to DiaryRecorder2 directly and also inside the DiaryEntry
        // built with the same clock.
        val store = DiaryRecorder(dispatchers, database.diaryInsertDao(), DiaryLoader(reporter))
        return DiaryRecorder2(resolver, clock, store, DiaryEntry(clock, store), dispatchers)
    }

    @Test
    fun bannerIsRecordedOnlyWithTheFlagOn() {
        val arguments = bundleOf("is_relogin" to true, "login" to "anna")
        // This call runs while diary_enabled is not yet set, so it must leave no rows.
        recorder().record(DiaryRecorder2.Event.AutoLoginEvent, arguments, null)

        ExperimentFlags(context).apply(mapOf("diary_enabled" to "1"))
        recorder().record(DiaryRecorder2.Event.AutoLoginEvent, arguments, null)

        val writer = DiaryWriter(database.diaryStatsDao(), dispatchers)
        runBlocking {
            // The upload is created with 2,000 ms as its end, and both queries below collect into
            // it over the window from 0 to 2,000 ms.
            val upload = writer.createUpload(2_000L)
            val methods = writer.collectMethodStats(0, 2_000L, upload)
            // A single AutoLogin row with a count of 1 shows that the flag-off call stored nothing
            // and the flag-on call stored exactly one method row.
            assertEquals(listOf("AutoLogin" to 1), methods.map { it.name to it.count })
            val parameters = writer.collectParameterStats(0, 2_000L, upload)
            // The bundle held two entries, but only the boolean comes back, turned into the text
            // true; the login value never reaches the parameter table.
            assertEquals(listOf("is_relogin" to "true"), parameters.map { it.name to it.value })
            // Each stored parameter is tied to the method name of the event it came with.
            assertTrue(parameters.all { it.methodName == "AutoLogin" })
        }
    }
}
