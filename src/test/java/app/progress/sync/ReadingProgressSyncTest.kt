/*
 * Checks how ReadingProgressSync.syncContent merges a remote book progress with the stored one.
 * The stored row and the remote progress differ in position, percent and time, so each test can
 * tell which side won. The newer time wins, and only a winning remote is inserted. A failed lookup
 * of the stored row gives a failed Result and no insert. Transactions run their action directly,
 * while ReadingDao and the ReadingSyncer collaborators are proxies that throw if called.
 * AppAnalytics is set up before each test.
 */
package app.progress.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.http.settings.HeaderProvider
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.RtmEventFactory
import io.appmetrica.analytics.RtmClientEvent
import io.appmetrica.analytics.RtmConfig
import io.appmetrica.analytics.RtmErrorEvent
import org.junit.Before
import org.robolectric.annotation.Config
import app.sync.reading.BookProgressDao
import app.sync.reading.BookProgressEntity
import app.sync.reading.ReadingDao
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.data.sync.reading.ProgressSource
import data.lists.ReadingSyncer
import data.lists.SyncAnalyticsReporter
import data.lists.SyncThrottler
import com.lanvivan.feature.flags.api.domain.FlagsManager
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sync.progress.analytics.SyncProgressAnalytics
import transaction.TransactionRunner

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ReadingProgressSyncTest {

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

    /**
     * Runs each action inline with no commit or rollback, so inserts reach the DAO at once.
     */
    private object Direct : TransactionRunner {
        override fun <T> runTransaction(action: () -> T): T = action()
        override suspend fun <T> runSuspendTransaction(action: suspend () -> T): T = action()
    }

    /**
     * Progress DAO that returns the same stored row for any document uuid and records every
     * insert.
     */
    private class Progress(var stored: BookProgressEntity?) : BookProgressDao {
        val inserted = mutableListOf<BookProgressEntity>()
        override suspend fun insertProgress(bookProgressEntity: BookProgressEntity): Long {
            inserted += bookProgressEntity
            return 1L
        }
        override fun updateBookUuid(oldUuid: String, newUuid: String): Int = 0
        override suspend fun findByDocumentUuid(documentUuid: String): BookProgressEntity? = stored
    }

    /**
     * Proxy whose every method throws with the method's name, used for collaborators these tests
     * expect never to be called.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not asked: ${m.name}") } as T

    private fun sync(dao: BookProgressDao) = ReadingProgressSync(
        Direct, dao, unused<ReadingDao>(), SyncProgressAnalytics(),
        ReadingSyncer(
            ApolloClient.Builder().serverUrl("http://localhost/").build(), SyncAnalyticsReporter(),
            unused(), unused(), unused(), unused(), { SyncThrottler(unused<FlagsManager>()) { 0L } },
        ),
    )

    /**
     * Local row at CFI /6/4!/4/2:0 with 10 percent, at a timestamp each test chooses.
     */
    private fun stored(timestamp: Long) = BookProgressEntity(
        bookUuid = "book", documentUuid = "doc", cfiStart = "/6/4!/4/2:0", cfiEnd = "/6/4!/4/2:0",
        percent = 10, timestamp = timestamp, source = ProgressSource.LOCAL_CONSUMPTION,
    )

    /**
     * Remote progress at a different CFI with 40 percent and SYNC source, at a readAt each test
     * chooses.
     */
    private fun remote(readAt: Long) = ReadingProgress2.BookProgress2(
        bookUuid = "book", documentUuid = "doc",
        position = DocumentPosition(CfiLocation("/6/8!/4/2:0", "/6/8!/4/2:0"), readAt),
        source = ProgressSource.SYNC, percent = 40,
    )

    @Test
    fun newerLocalProgressWinsAndNothingIsWritten() = runBlocking {
        val dao = Progress(stored(timestamp = 200))

        // Stored 200 against remote 100: the local row is newer, so nothing is inserted and
        // result.actual reports the local 10 percent at 200, with flag true.
        val result = sync(dao).syncContent(remote(readAt = 100)).getOrThrow()

        assertTrue(dao.inserted.isEmpty())
        assertTrue(result.flag)
        assertEquals(10, result.actual.percent)
        assertEquals(200L, result.actual.position.readAt)
    }

    @Test
    fun newerRemoteProgressIsSaved() = runBlocking {
        val dao = Progress(stored(timestamp = 100))

        // Stored 100 against remote 200: the remote is newer, so exactly one row is inserted with
        // the remote start CFI and 40 percent, and actual reports 40.
        val result = sync(dao).syncContent(remote(readAt = 200)).getOrThrow()

        assertEquals(1, dao.inserted.size)
        assertEquals("/6/8!/4/2:0", dao.inserted.single().cfiStart)
        assertEquals(40, dao.inserted.single().percent)
        assertTrue(result.flag)
        assertEquals(40, result.actual.percent)
    }

    @Test
    fun aFailedLookupOfTheLocalProgressWritesNothing() = runBlocking {
        val inserted = mutableListOf<BookProgressEntity>()
        val dao = object : BookProgressDao {
            override suspend fun insertProgress(bookProgressEntity: BookProgressEntity): Long {
                inserted += bookProgressEntity
                return 1L
            }
            override fun updateBookUuid(oldUuid: String, newUuid: String): Int = 0
            // The lookup throws, the way a busy database would.
            override suspend fun findByDocumentUuid(documentUuid: String): BookProgressEntity? = throw IOException("database busy")
        }

        val result = sync(dao).syncContent(remote(readAt = 100))

        // The IOException must come back as a failed Result instead of escaping syncContent, and
        // nothing may be inserted.
        assertTrue(result.isFailure)
        assertTrue(inserted.isEmpty())
    }
}
