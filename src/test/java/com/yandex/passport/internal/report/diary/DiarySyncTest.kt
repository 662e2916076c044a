/*
 * Seeds an in-memory Room database through the insert DAO and then runs DiarySync. DiarySync reads
 * the rows through DiaryWriter on the stats DAO and sends their counts as one diary.upload event
 * through DiaryLoader and EventReporter. The sink stores each event, so the test reads the counts
 * as strings under keys of the form method.<name> and parameter.<method>.<name>.<value>. The
 * database is one field shared by every sync() call, so a later run sees whatever an earlier run
 * left. The clock is fixed at 1,000,000 ms, later than every seeded issuedAt.
 */
package com.yandex.passport.internal.report.diary

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.time.CommonTime
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.database.PassportDatabase
import com.yandex.passport.internal.database.diary.DiaryMethodEntity
import com.yandex.passport.internal.database.diary.DiaryParameterEntity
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

/** The diary upload counts the recorded calls, reports them once and drops them; with its flag off it uploads nothing. */
@RunWith(RobolectricTestRunner::class)
class DiarySyncTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Filled by the sink in reporting order, so single() and last() refer to the runs in the order
     * they were made.
     */
    private val events = mutableListOf<Pair<String, Map<String, String>>>()
    /**
     * Kept as a field rather than built inside sync(), so each new DiarySync works on the same
     * rows as the earlier runs.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, PassportDatabase::class.java).allowMainThreadQueries().build()

    private fun sync(): DiarySync {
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
            override fun reportEvent(str: String, map: Map<String, String>) { events += str to map }
            override fun reportEntry(reportError: ReportError) = Unit
        }
        val reporter = EventReporter(
            sink, CommonParamsProvider(LocaleInfo(context, JsonFieldHelper(properties)), properties), FeatureFlags(resolver)
        )
        val dispatchers = object : CoroutineDispatchers {
            override val main = Dispatchers.Unconfined
            override val default = Dispatchers.Unconfined
            override val io = Dispatchers.Unconfined
        }
        val clock = object : CommonConfig() {
            // The seeded rows are issued between 100 and 400 ms, all well before this fixed time
            // of 1,000,000 ms.
            override fun currentTimeMillis() = CommonTime(1_000_000L)
        }
        // DiaryWriter is given the stats DAO of the shared database, while the test seeds rows
        // through the insert DAO of the same database.
        return DiarySync(dispatchers, resolver, DiaryWriter(database.diaryStatsDao(), dispatchers), clock, DiaryLoader(reporter))
    }

    @Test
    fun recordedCallsAreUploadedOnceAndOnlyWithTheFlagOn() {
        val dao = database.diaryInsertDao()
        // Two getAccounts rows and one logout row, so the expected method counts are 2 and 1.
        dao.insertMethod(DiaryMethodEntity(name = "getAccounts", isUiMethod = false, issuedAt = 100))
        dao.insertMethod(DiaryMethodEntity(name = "getAccounts", isUiMethod = false, issuedAt = 200))
        dao.insertMethod(DiaryMethodEntity(name = "logout", isUiMethod = true, issuedAt = 300))
        // The parameter row is tied to logout through methodName and carries the value 1.
        dao.insertParameter(DiaryParameterEntity(name = "env", methodName = "logout", value = "1", issuedAt = 300))

        // With the flag off, execute still succeeds but sends nothing, and the next run still
        // counts these rows, so they were kept.
        assertTrue(runBlocking { sync().execute(Unit) }.isSuccess)
        assertTrue(events.isEmpty())

        ExperimentFlags(context).apply(mapOf("diary_enabled" to "1"))
        assertTrue(runBlocking { sync().execute(Unit) }.isSuccess)
        // single() shows that one upload event carried every count at once.
        val (name, params) = events.single()
        assertEquals("diary.upload", name)
        // Counts are sent as strings: the two getAccounts rows give 2.
        assertEquals("2", params["method.getAccounts"])
        assertEquals("1", params["method.logout"])
        // A parameter key joins the method, the name and the value, so logout, env and 1 give
        // parameter.logout.env.1, counted once.
        assertEquals("1", params["parameter.logout.env.1"])

        // The uploaded rows are not counted again.
        runBlocking { sync().execute(Unit) }
        // events.last() is the third run's own event: if that run had sent nothing, it would be
        // the second event, which does have method keys. So the third upload is still sent, but
        // with no method or parameter counts.
        assertTrue(events.last().second.keys.none { it.startsWith("method.") || it.startsWith("parameter.") })
    }

    @Test
    fun differentValuesOfOneParameterAreCountedApart() {
        val dao = database.diaryInsertDao()
        // Two rows share the method logout and the name env but differ in value, 1 and 2, and
        // there are no method rows.
        dao.insertParameter(DiaryParameterEntity(name = "env", methodName = "logout", value = "1", issuedAt = 300))
        dao.insertParameter(DiaryParameterEntity(name = "env", methodName = "logout", value = "2", issuedAt = 400))

        // The flag is set before the DiarySync is built, so this single run uploads.
        ExperimentFlags(context).apply(mapOf("diary_enabled" to "1"))
        assertTrue(runBlocking { sync().execute(Unit) }.isSuccess)
        val params = events.single().second
        assertEquals("1", params["parameter.logout.env.1"])
        // Each value gets its own key with a count of 1, rather than one env key with a count of
        // 2.
        assertEquals("1", params["parameter.logout.env.2"])
    }
}
