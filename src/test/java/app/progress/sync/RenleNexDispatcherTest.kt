/*
 * Checks how RenleNexDispatcher.syncReading routes a reading. Without episode info, it goes
 * through SaveReadingUseCase2 to ReadingProgressSyncApi as a ReadingSession2. With episode info,
 * it goes through SaveSerialReadingUseCase to AuthRepository.register as a RenleNexRequest. Both
 * fakes record what they receive in lists the tests then inspect, and a clock fixed at 5000
 * supplies the read time. The use cases are wrapped in dagger Lazy, so each is built from its
 * lambda only when the dispatcher calls get.
 */
package app.progress.sync

import app.book.model.EpisodeInfo
import app.sync.Clock
import com.lanvivan.data.sync.reading.ConsumptionType
import com.lanvivan.data.sync.reading.ProgressSource
import com.lanvivan.feature.cfi.CfiRange
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import plus.auth.AuthRepository
import plus.auth.SyncResult
import serialsync.SaveSerialReadingUseCase

class RenleNexDispatcherTest {

    /**
     * JUnit creates a new instance of the test class for each test method, so these lists start
     * empty in every test.
     */
    private val sessions = mutableListOf<ReadingSession2>()
    private val serialRequests = mutableListOf<RenleNexRequest>()

    private val books = object : ReadingProgressSyncApi {
        override suspend fun syncTextbook() = error("not asked")
        override suspend fun syncReadingProgress(session: ReadingSession2): Result<Boolean> {
            sessions += session
            return Result.success(true)
        }
        override suspend fun syncContent(content: ReadingProgress2.BookProgress2): Result<TaggedProgress> = error("not asked")
    }

    private val serials = object : AuthRepository {
        override suspend fun register(request: RenleNexRequest): Any? {
            serialRequests += request
            return Result.success(true)
        }
        override suspend fun login(progress: ReadingProgress2.SerialProgress): Result<SyncResult> = error("not asked")
        override suspend fun logout(): Any? = error("not asked")
        override suspend fun fetchToken(value: String): ReadingProgress2.SerialProgress? = error("not asked")
    }

    /**
     * Fixed time, expected as the session's readAt in the book test.
     */
    private val clock = Clock { 5000L }

    private val dispatcher = RenleNexDispatcher(
        Lazy { SaveReadingUseCase2(books, clock) },
        Lazy { SaveSerialReadingUseCase(serials, clock) },
    )

    /**
     * Both tests share this CFI range; only the routing arguments differ.
     */
    private val range = CfiRange.parse("/6/4!/4/2:0", "/6/4!/4/2:5")

    @Test
    fun bookReadingIsSavedAsATextbookSession() = runBlocking {
        // Null episode info makes this a book reading. The last argument is expected as the
        // session fragment, and readAt is expected to come from the clock.
        dispatcher.syncReading("book", "doc", null, range, false, 42, "", 30L, "session-1")

        assertTrue(serialRequests.isEmpty())
        val session = sessions.single()
        assertEquals("book", session.bookUuid)
        assertEquals("doc", session.documentUuid)
        assertEquals(42, session.percent)
        assertEquals(5000L, session.position.readAt)
        assertEquals(ProgressSource.LOCAL_CONSUMPTION, session.source)
        assertEquals("session-1", session.fragment)
    }

    @Test
    fun episodeReadingGoesToTheSerialRepository() = runBlocking {
        // Episode position 3 is expected to come back as request.progress.
        val episode = EpisodeInfo(parentUuid = "serial", episodePosition = 3, publicationDate = null)

        // Passing true where the book test passed false is expected to yield SYNTHESIS consumption
        // and a LOCAL_SYNTHESIS source, with no page.
        dispatcher.syncReading("episode", "episode-doc", episode, range, true, null, "", null, "session-2")

        assertTrue(sessions.isEmpty())
        val request = serialRequests.single()
        assertEquals("serial", request.serialUuid)
        assertEquals("episode", request.episodeUuid)
        assertEquals("episode-doc", request.episodeDocumentUuid)
        assertEquals(3, request.progress)
        assertNull(request.page)
        assertEquals(ConsumptionType.SYNTHESIS, request.consumptionType)
        assertEquals(ProgressSource.LOCAL_SYNTHESIS, request.source)
        assertEquals("session-2", request.syncId)
    }
}
