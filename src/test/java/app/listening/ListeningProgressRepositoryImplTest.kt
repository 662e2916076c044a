/*
 * Checks ListeningProgressRepositoryImpl.syncProgress when a stored local row and a remote
 * progress disagree: the one with the later listenedAt wins. Progress returns a fixed row and
 * records inserts, Direct runs transactions inline, and unused builds proxies that throw on any
 * call. Analytics are set up before each test. With local 200 against remote 100, nothing is
 * written and the local values come back. With local 100 against remote 200, the remote progress
 * is inserted and returned.
 */
package app.listening

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics15.AudioSyncAnalytics
import app.data.audio.AudioListeningDao
import app.data.audio.AudioProgressDao
import app.data.audio.AudioProgressEntity
import app.http.settings.HeaderProvider
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.RtmEventFactory
import com.lanvivan.data.sync.audio.AudioProgressSource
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import transaction.TransactionRunner

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ListeningProgressRepositoryImplTest {

    @Before
    fun analytics() {
        // Every event builder comes straight from the Rtm event classes, headers and parameters
        // are empty, and flush does nothing.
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
     * Runs each action at once on the caller, with no transaction around it.
     */
    private object Direct : TransactionRunner {
        override fun <T> runTransaction(action: () -> T): T = action()
        override suspend fun <T> runSuspendTransaction(action: suspend () -> T): T = action()
    }

    /**
     * Returns the same stored row whatever document uuid is asked for and keeps every inserted
     * entity in order. updateAudiobookUuid reports zero rows.
     */
    private class Progress(val stored: AudioProgressEntity?) : AudioProgressDao {
        val inserted = mutableListOf<AudioProgressEntity>()
        override suspend fun getByDocumentUuid(documentUuid: String) = stored
        override suspend fun insert(audioProgressEntity: AudioProgressEntity): Long {
            inserted += audioProgressEntity
            return 1L
        }
        override fun updateAudiobookUuid(oldUuid: String, newUuid: String) = 0
    }

    /**
     * A dynamic proxy of interface T whose every method throws with the method's name. Any call
     * the code under test makes on it fails the test and names the call.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not asked: ${m.name}") } as T

    /**
     * AudioListeningDao and four of ReadingSyncer's dependencies are throwing proxies, and the
     * syncer's client points at localhost.
     */
    private fun repository(dao: Progress) = ListeningProgressRepositoryImpl(
        unused<AudioListeningDao>(), dao, Direct, AudioSyncAnalytics(),
        ReadingSyncer(
            ApolloClient.Builder().serverUrl("http://localhost/").build(), SyncAnalyticsReporter(),
            unused(), unused(), unused(), unused(), { SyncThrottler(unused<FlagsManager>()) { 0L } },
        ),
    )

    /**
     * Local row at track 2, 30 s and 10 percent. Only listenedAt changes between tests.
     */
    private fun stored(listenedAt: Long) = AudioProgressEntity(
        audiobookUuid = "audio", documentUuid = "doc", trackNumber = 2, trackSeconds = 30,
        listenedAt = listenedAt, percent = 10, source = AudioProgressSource.LOCAL_CONSUMPTION,
    )

    /**
     * Remote progress at track 5, 90 s and 40 percent, so each assertion shows which side won.
     */
    private fun remote(listenedAt: Long) = ListeningProgress(
        audiobookUuid = "audio", documentUuid = "doc", position = ListeningPosition(90, 5, listenedAt),
        source = AudioProgressSource.SYNC, percent = 40,
    )

    @Test
    fun newerLocalProgressWinsAndNothingIsWritten() = runBlocking {
        val dao = Progress(stored(listenedAt = 200))

        val result = repository(dao).syncProgress(remote(listenedAt = 100)).getOrThrow()

        // Local 200 is later than remote 100, so nothing is inserted and actual carries the local
        // percent 10 and track 2.
        assertTrue(dao.inserted.isEmpty())
        assertTrue(result.finished)
        assertEquals(10, result.actual.percent)
        assertEquals(2, result.actual.position.trackNumber)
    }

    @Test
    fun newerRemoteProgressIsSaved() = runBlocking {
        val dao = Progress(stored(listenedAt = 100))

        val result = repository(dao).syncProgress(remote(listenedAt = 200)).getOrThrow()

        // Remote 200 beats local 100, so exactly one row is inserted, with the remote track 5 and
        // percent 40.
        assertEquals(5, dao.inserted.single().trackNumber)
        assertEquals(40, dao.inserted.single().percent)
        assertTrue(result.finished)
        assertEquals(40, result.actual.percent)
    }
}
