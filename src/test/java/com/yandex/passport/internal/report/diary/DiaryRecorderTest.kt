/*
 * Builds a DiaryRecorder over a fresh in-memory Room database and a reporter whose sink keeps
 * every reported event in a list, then inserts one method row twice. The first insert comes back
 * as a successful Result and reports nothing. The second, with the same id, does not throw out of
 * insertMethod: it comes back as a failed Result, and a diary.error event goes through DiaryLoader
 * and EventReporter to the sink. The test checks only that list and the returned Results.
 */
package com.yandex.passport.internal.report.diary

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.database.PassportDatabase
import com.yandex.passport.internal.database.diary.DiaryMethodEntity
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The method diary stores a method row in the library's database; a failed store comes back as a failure and is reported with its operation. */
@RunWith(RobolectricTestRunner::class)
class DiaryRecorderTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Holds the name and parameter map of each event the sink receives; it must stay empty after
     * the good insert and hold one entry after the failed one.
     */
    private val events = mutableListOf<Pair<String, Map<String, String>>>()

    /**
     * Each call builds its own database, so rows never carry over from one recorder to another.
     */
    private fun recorder(): DiaryRecorder {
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
        val sink = object : EventReporter2 {
            override fun reportDiagnostic(str: String, map: Map<String, String>) = Unit
            // Only reportEvent records anything; diagnostics and entries are ignored, so the test
            // sees the failure only as an event.
            override fun reportEvent(str: String, map: Map<String, String>) { events += str to map }
            override fun reportEntry(reportError: ReportError) = Unit
        }
        val reporter = EventReporter(
            sink, CommonParamsProvider(LocaleInfo(context, JsonFieldHelper(properties)), properties), FeatureFlags(resolver)
        )
        // allowMainThreadQueries lets the insert run on the test thread, where runBlocking and the
        // Unconfined dispatchers keep it.
        val database = Room.inMemoryDatabaseBuilder(context, PassportDatabase::class.java).allowMainThreadQueries().build()
        val dao = database.diaryInsertDao()
        val dispatchers = object : CoroutineDispatchers {
            override val main = Dispatchers.Unconfined
            override val default = Dispatchers.Unconfined
            override val io = Dispatchers.Unconfined
        }
        // DiaryLoader wraps the reporter that DiaryRecorder uses for its error reports.
        return DiaryRecorder(dispatchers, dao, DiaryLoader(reporter))
    }

    @Test
    fun storedMethodSucceedsAndFailedStoreIsReported() {
        val recorder = recorder()
        val method = DiaryMethodEntity(id = 7, name = "getAccounts", isUiMethod = false, issuedAt = 1000L)

        // runBlocking waits for the suspending insert; isSuccess means that the row went in and no
        // exception came back inside the Result.
        assertTrue(runBlocking { recorder.insertMethod(method) }.isSuccess)
        // A successful insert must not report anything.
        assertTrue(events.isEmpty())

        // The same row id again: the insert aborts.
        val failed = runBlocking { recorder.insertMethod(method) }
        assertTrue(failed.isFailure)
        // single() also fails the test if the error was reported more than once, or not at all.
        assertEquals("diary.error", events.single().first)
        // The from parameter names the operation that failed, here insert_method, so the report
        // shows where the failure happened.
        assertEquals("insert_method", events.single().second["from"])
        // The throwable parameter only has to be present and non-empty; its exact wording is not
        // pinned down.
        assertTrue(events.single().second.getValue("throwable").isNotEmpty())
    }
}
