/*
 * Drives ReadingSyncer against an Apollo client whose HTTP engine answers every request with a
 * fixed status and body. It uses in-memory audio listenings, no comic viewings, and proxies that
 * fail on any call to the reading DAOs. One test checks that an accepted response deletes the sent
 * listenings and that a type with nothing stored still counts as synced. The other checks that a
 * 503 keeps the rows and leaves the audiobook type's throttler throttled. The syncer's throttler
 * factory records each SyncThrottler it creates.
 */
package data.lists

import app.comics.ComicViewingDao
import app.comics.ComicViewingEntity
import app.data.audio.AudioListeningDao
import app.data.audio.AudioListeningEntity
import app.reading.SerialReadingDao
import app.sync.reading.ReadingDao
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpEngine
import com.lanvivan.core.model.BookType
import com.lanvivan.data.sync.reading.ConsumptionType
import com.lanvivan.feature.flags.api.domain.FlagsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReadingSyncerTest {

    /**
     * Supplies flag values to SyncThrottler: getValue answers 5L for every flag, every boolean is
     * false, and every flow is empty.
     */
    private object Flags : FlagsManager {
        override suspend fun loadFlagsSafe() = Unit
        override fun clearUserData() = Unit
        override fun observeFlag(flag: FlagsManager.Flag): Flow<Boolean> = emptyFlow()
        override fun observeFlags(): Flow<List<FlagsManager.FlagValue>> = emptyFlow()
        override fun getValue(flag: FlagsManager.Flag): Any = 5L
        override fun getBoolean(flag: FlagsManager.Flag) = false
        override fun getString(flag: FlagsManager.Flag) = ""
        override fun getInt(flag: FlagsManager.Flag) = 0
        override fun setOverride(key: String, value: String) = Unit
        override fun removeOverride(key: String) = Unit
    }

    /**
     * Implements AudioListeningDao over the test's own list, so deletions show up directly in the
     * list the test asserts on.
     */
    private class Listenings(val rows: MutableList<AudioListeningEntity>) : AudioListeningDao {
        override suspend fun deleteByIds(collection: Collection<AudioListeningEntity>): Int {
            val before = rows.size
            // Matches rows by id only and returns how many were removed.
            rows.removeAll { row -> collection.any { it.id == row.id } }
            return before - rows.size
        }
        override suspend fun getRecent(limit: Int) = rows.take(limit)
        override suspend fun insert(audioListeningEntity: AudioListeningEntity): Long = 0
    }

    private object NoViewings : ComicViewingDao {
        override suspend fun deleteViewings(collection: Collection<ComicViewingEntity>) = 0
        override suspend fun insertViewing(comicViewingEntity: ComicViewingEntity): Long = 0
        override suspend fun getOldest(limit: Int) = emptyList<ComicViewingEntity>()
    }

    /**
     * Builds a proxy for DAOs these paths must not touch; any call fails the test and names the
     * method.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java),
    ) { _, method, _ -> error("not expected: ${method.name}") } as T

    /**
     * JUnit makes a fresh instance per test, so the request count and the throttler list start
     * empty in each test.
     */
    private var requests = 0
    private val throttlers = mutableListOf<SyncThrottler>()

    /**
     * now is the fixed clock that every throttler reads. Each call of the factory lambda appends
     * the new throttler to throttlers, in creation order.
     */
    private fun syncer(status: Int, body: String, rows: MutableList<AudioListeningEntity>, now: Long = 100_000L): ReadingSyncer {
        val engine = object : HttpEngine {
            override suspend fun execute(request: HttpRequest): HttpResponse {
                requests++
                return HttpResponse.Builder(status).body(body.encodeUtf8()).build()
            }
            override fun dispose() = Unit
        }
        val apollo = ApolloClient.Builder().serverUrl("http://localhost/graphql").httpEngine(engine).build()
        return ReadingSyncer(
            apollo, SyncAnalyticsReporter(), unused<ReadingDao>(), unused<SerialReadingDao>(),
            Listenings(rows), NoViewings, { SyncThrottler(Flags) { now }.also { throttlers += it } },
        )
    }

    /**
     * Ids make the uuids distinct per row; every other field is the same for all rows.
     */
    private fun listening(id: Long) = AudioListeningEntity(
        id = id, audiobookUuid = "a$id", documentUuid = "d$id", fromSeconds = 0, toSeconds = 30,
        speedMultiplier = 1f, listenedAt = 1_700_000_000_000L, trackNumber = 1,
        consumptionType = ConsumptionType.CONSUMPTION, timeZone = "Europe/Moscow", timeSpent = 30L, sessionId = null,
    )

    @Test
    fun acceptedProgressIsDeletedLocally() = runBlocking {
        val rows = mutableListOf(listening(1), listening(2))
        val syncer = syncer(200, """{"data":{"progressUpdated":{"value":true}}}""", rows)

        assertTrue(syncer.syncBookType(BookType.AUDIOBOOK))
        assertEquals(emptyList<AudioListeningEntity>(), rows)
        // Nothing stored of another type counts as synced.
        assertTrue(syncer.syncBookType(BookType.COMICBOOK))
    }

    @Test
    fun serverErrorKeepsProgressAndThrottlesTheNextPass() = runBlocking {
        val rows = mutableListOf(listening(1))
        val syncer = syncer(503, "", rows)

        assertFalse(syncer.syncBookType(BookType.AUDIOBOOK))
        assertEquals(1, rows.size)
        // Exactly one request means the failed pass did not retry within itself.
        assertEquals(1, requests)
        // The audiobook type's backoff window (5 s) is open now: its next pass waits.
        assertTrue(throttlers[BookType.entries.indexOf(BookType.AUDIOBOOK)].isThrottled())
    }
}
