/*
 * Runs the serial progress repository on in-memory DAO doubles and a transaction runner that calls
 * its block in place. Its reading syncer is built from proxies that throw on any call. Login
 * compares the server's readAt with the stored timestamp and then either writes the server's
 * progress into the stored row or keeps the stored progress. Register writes a progress row and a
 * reading row and returns whether the progress upsert produced a row id.
 */
package plus.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.http.settings.HeaderProvider
import app.progress.sync.CfiLocation
import app.progress.sync.DocumentPosition
import app.progress.sync.ReadingProgress2
import app.progress.sync.RenleNexRequest
import app.reading.SerialProgressDao
import app.reading.SerialProgressEntity
import app.reading.SerialReadingDao
import app.reading.SerialReadingEntity
import app.sync.serial.SerialSyncErrorReporter
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.RtmEventFactory
import com.lanvivan.data.sync.reading.ConsumptionType
import com.lanvivan.data.sync.reading.ProgressSource
import com.lanvivan.feature.flags.api.domain.FlagsManager
import data.lists.ReadingSyncer
import data.lists.SyncAnalyticsReporter
import data.lists.SyncThrottler
import io.appmetrica.analytics.RtmClientEvent
import io.appmetrica.analytics.RtmConfig
import io.appmetrica.analytics.RtmErrorEvent
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import transaction.TransactionRunner

/** A serial's reading progress: the server's progress against the stored one, and the device's own progress stored with its reading. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SerialProgressRepositoryTest {

    /**
     * Initializes analytics before every test with an empty header map and an event factory that
     * builds plain events, has no parameters and does nothing on flush.
     */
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
     * Runs each block at once with no real transaction, so every write lands in the DAO doubles
     * immediately.
     */
    private object Direct : TransactionRunner {
        override fun <T> runTransaction(action: () -> T): T = action()
        override suspend fun <T> runSuspendTransaction(action: suspend () -> T): T = action()
    }

    /**
     * Progress DAO double: getProgressBySerial returns stored whatever serial is asked for, and
     * upsert records every entity and returns rowId. The last test passes -1 and expects register
     * to report false.
     */
    private class Progress(var stored: SerialProgressEntity?, val rowId: Long = 1L) : SerialProgressDao {
        val written = mutableListOf<SerialProgressEntity>()
        override suspend fun upsert(progress: SerialProgressEntity): Long {
            written += progress
            return rowId
        }
        override suspend fun getProgressBySerial(str: String): SerialProgressEntity? = stored
    }

    /**
     * Reading DAO double that records each insert and returns 1, and never finds or deletes old
     * readings.
     */
    private class Readings : SerialReadingDao {
        val inserted = mutableListOf<SerialReadingEntity>()
        override suspend fun getOldestReadings(i: Int): List<SerialReadingEntity> = emptyList()
        override suspend fun deleteByIds(collection: Collection<SerialReadingEntity>): Int = 0
        override suspend fun insert(serialReadingEntity: SerialReadingEntity): Long {
            inserted += serialReadingEntity
            return 1L
        }
    }

    /**
     * Builds a dynamic proxy for interface T whose every method throws with the method's name, so
     * an unexpected call fails the test and names the method.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not asked: ${m.name}") } as T

    /**
     * The four unused proxies and the throttler's flags manager throw if the syncer reaches them
     * during login or register.
     */
    private fun repository(progress: Progress, readings: Readings = Readings()) = SerialProgressRepository(
        Direct, progress, readings, SerialSyncErrorReporter(),
        ReadingSyncer(
            ApolloClient.Builder().serverUrl("http://localhost/").build(), SyncAnalyticsReporter(),
            unused(), unused(), unused(), unused(), { SyncThrottler(unused<FlagsManager>()) { 0L } },
        ),
    )

    /**
     * Stored row for episode 1 with id 5 and percent 10; the cases differ only in its timestamp.
     */
    private fun stored(timestamp: Long) = SerialProgressEntity(
        id = 5, serialUuid = "serial", episodeUuid = "ep-1", episodeDocumentUuid = "doc-1", episodeNumber = 1,
        cfiStart = "/6/4!/4/2:0", cfiEnd = "/6/4!/4/2:0", percent = 10, timestamp = timestamp, source = ProgressSource.LOCAL_CONSUMPTION,
    )

    /**
     * Server progress for episode 3 at percent 40; login compares its readAt with the stored
     * timestamp.
     */
    private fun remote(readAt: Long) = ReadingProgress2.SerialProgress(
        serialUuid = "serial", episodeUuid = "ep-3", episodeDocumentUuid = "doc-3", episodeNumber = 3,
        position = DocumentPosition(CfiLocation("/6/8!/4/2:0", "/6/10!/4/2:0"), readAt), source = ProgressSource.SYNC, percent = 40,
    )

    @Test
    fun theServersProgressReplacesAnOlderOrEqualOneAndANewerLocalOneIsKept() = runBlocking {
        val older = Progress(stored(timestamp = 100))
        // readAt 200 is newer than the stored 100, so the server's progress wins and is written
        // over the stored row.
        val newer = repository(older).login(remote(readAt = 200)).getOrThrow()
        assertTrue(newer.updated)
        assertEquals(remote(200), newer.actual)
        // The stored row (its id too) now holds the server's episode and place.
        assertEquals(
            stored(100).copy(episodeUuid = "ep-3", episodeDocumentUuid = "doc-3", episodeNumber = 3, cfiStart = "/6/8!/4/2:0",
                cfiEnd = "/6/10!/4/2:0", percent = 40, timestamp = 200, source = ProgressSource.SYNC),
            older.written.single(),
        )

        // Equal timestamps, 200 and 200, still take the server's progress: the written row has
        // percent 40, not the stored 10.
        val same = Progress(stored(timestamp = 200))
        repository(same).login(remote(readAt = 200)).getOrThrow()
        assertEquals(40, same.written.single().percent)

        // A stored timestamp of 300 beats readAt 200. Nothing is written, and the result reports
        // the stored episode 1 with 300 as its readAt.
        val local = Progress(stored(timestamp = 300))
        val kept = repository(local).login(remote(readAt = 200)).getOrThrow()
        assertTrue(local.written.isEmpty())
        assertEquals("ep-1", kept.actual.episodeUuid)
        assertEquals(300L, kept.actual.position.readAt)

        // With nothing stored, the server's progress becomes a new row. It is the same entity as
        // in the first case except that its id is 0, not the stored 5.
        val none = Progress(null)
        val first = repository(none).login(remote(readAt = 200)).getOrThrow()
        assertTrue(first.updated)
        assertEquals(older.written.single().copy(id = 0), none.written.single())
    }

    @Test
    fun theDevicesProgressIsStoredWithItsReadingAndCountsOnlyWhenBothAreWritten() = runBlocking {
        // Device request for episode 2 whose position carries timestamp 400. The request's own
        // timestamp of 30 does not reach either row.
        fun request(page: Int?) = RenleNexRequest(
            serialUuid = "serial", episodeUuid = "ep-2", episodeDocumentUuid = "doc-2", progress = 2,
            position = DocumentPosition(CfiLocation("/6/6!/4/2:0", "/6/6!/4/4:0"), 400), source = ProgressSource.LOCAL_CONSUMPTION,
            page = page, consumptionType = ConsumptionType.CONSUMPTION, timestamp = 30, syncId = "session-1",
        )
        val progress = Progress(stored(timestamp = 100))
        val readings = Readings()
        // With page 55, register stores 55 as the percent and 400, taken from the position, as the
        // timestamp of both rows. It returns true because upsert gave row id 1.
        assertTrue(repository(progress, readings).register(request(page = 55)).getOrThrow())
        assertEquals(55, progress.written.single().percent)
        assertEquals(400L, progress.written.single().timestamp)
        val reading = readings.inserted.single()
        assertEquals(listOf("ep-2", "/6/6!/4/2:0", "/6/6!/4/4:0"), listOf(reading.episodeUuid, reading.cfiStart, reading.cfiEnd))
        assertEquals(400L, reading.timestamp)

        // Without a page the stored percent stays; with nothing stored it is 0.
        val keepPercent = Progress(stored(timestamp = 100))
        repository(keepPercent).register(request(page = null)).getOrThrow()
        assertEquals(10, keepPercent.written.single().percent)
        val fresh = Progress(null)
        repository(fresh).register(request(page = null)).getOrThrow()
        assertEquals(0, fresh.written.single().percent)

        // A progress row that isn't written fails the call, and the reading is stored all the same.
        val refused = Progress(stored(timestamp = 100), rowId = -1)
        val kept = Readings()
        // getOrThrow does not throw here: a refused write comes back as a successful result
        // holding false, not as a failed Result.
        assertFalse(repository(refused, kept).register(request(page = 55)).getOrThrow())
        assertEquals(1, kept.inserted.size)
    }
}
