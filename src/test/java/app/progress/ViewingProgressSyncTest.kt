/*
 * Checks that ViewingProgressSync.syncProgress leaves no saved comic progress when the viewing
 * record for the same update cannot be stored. One Database object serves as transaction runner,
 * progress DAO and viewing DAO. Progress inserts wait in a pending list and join progress only
 * when the suspend transaction's action returns. insertViewing always throws, so any committed
 * progress row would show up. AppAnalytics is initialised before each test with empty headers and
 * an event factory that builds plain events and flushes nothing. The ReadingSyncer is assembled
 * from proxies that throw on any call.
 */
package app.progress

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.comics.ComicProgressDao
import app.comics.ComicProgressEntity
import app.comics.ComicViewingDao
import app.comics.ComicViewingEntity
import app.http.settings.HeaderProvider
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.RtmEventFactory
import com.lanvivan.data.sync.comic.ComicProgressSource
import com.lanvivan.data.sync.reading.ConsumptionType
import com.lanvivan.feature.flags.api.domain.FlagsManager
import data.lists.ReadingSyncer
import data.lists.SyncAnalyticsReporter
import data.lists.SyncThrottler
import fenrevel.SyncComicAnalytics
import io.appmetrica.analytics.RtmClientEvent
import io.appmetrica.analytics.RtmConfig
import io.appmetrica.analytics.RtmErrorEvent
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import transaction.TransactionRunner

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ViewingProgressSyncTest {

    @Before
    fun analytics() {
        AppAnalytics.initialize(
            ApplicationProvider.getApplicationContext(),
            object : HeaderProvider { override fun getHeaders(): Map<*, *> = emptyMap<String, String>() },
            object : RtmEventFactory {
                override fun createClientEventBuilder(str: String, str2: String?) = RtmClientEvent.newBuilder(str)
                override fun createConfigBuilder() = RtmConfig.newBuilder()
                override fun createErrorEventBuilder(str: String) = RtmErrorEvent.newBuilder(str)
                override fun flush() = Unit
                override fun getParameters(): Map<String, Any> = emptyMap()
            },
        )
    }

    /** Rows written in a transaction are kept only when it returns; a throw drops them, as a database does. */
    private class Database : TransactionRunner, ComicProgressDao, ComicViewingDao {
        val progress = mutableListOf<ComicProgressEntity>()
        private val pending = mutableListOf<ComicProgressEntity>()

        override fun <T> runTransaction(action: () -> T): T = error("not asked")
        /**
         * pending is cleared first so rows from an earlier transaction are not committed twice. If
         * action throws, also never runs and the pending rows never reach progress.
         */
        override suspend fun <T> runSuspendTransaction(action: suspend () -> T): T {
            pending.clear()
            return action().also { progress += pending }
        }

        /**
         * Returns the latest committed row whatever the uuid, which is enough for a test with one
         * comic.
         */
        override suspend fun findByComicUuid(comicUuid: String): ComicProgressEntity? = progress.lastOrNull()
        override suspend fun insertProgress(entity: ComicProgressEntity): Long {
            pending += entity
            return 1L
        }
        override fun updateComicUuid(oldUuid: String, newUuid: String): Int = 0

        override suspend fun deleteViewings(collection: Collection<ComicViewingEntity>): Int = 0
        /**
         * Every viewing write fails, which is the failure this test depends on.
         */
        override suspend fun insertViewing(comicViewingEntity: ComicViewingEntity): Long = throw IOException("disk full")
        override suspend fun getOldest(limit: Int): List<ComicViewingEntity> = emptyList()
    }

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not asked: ${m.name}") } as T

    @Test
    fun aViewingThatCannotBeStoredLeavesNoProgressWithoutIt() = runBlocking {
        val database = Database()
        val sync = ViewingProgressSync(
            database, database, database, SyncComicAnalytics(),
            ReadingSyncer(
                ApolloClient.Builder().serverUrl("http://localhost/").build(), SyncAnalyticsReporter(),
                unused(), unused(), unused(), unused(), { SyncThrottler(unused<FlagsManager>()) { 0L } },
            ),
        )

        val result = sync.syncProgress(
            ComicViewingUpdate(
                comicbookUuid = "c1", documentUuid = "doc", position = ComicTimestamp(3, 1_700_000_000_000L),
                source = ComicProgressSource.LOCAL_CONSUMPTION, percent = 10,
                consumptionType = ConsumptionType.CONSUMPTION, sessionId = "s1", timeSpent = 5L,
            )
        )

        // The storage failure must come back as a failed Result, and no progress row may be
        // committed.
        assertTrue(result.isFailure)
        assertTrue(database.progress.isEmpty())
    }
}
