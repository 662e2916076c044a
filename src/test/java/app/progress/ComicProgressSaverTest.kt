/*
 * Checks what ComicProgressSaver hands to ProgressRepository.syncProgress for two saves of the
 * same comic. A recording repository keeps each ComicViewingUpdate, and the saver gets a fixed
 * clock so the timestamp can be compared exactly. The first save checks every field of the update;
 * the second checks only the upper clamp of the percent.
 */
package app.progress

import app.book.model.Comicbook
import com.lanvivan.data.sync.comic.ComicProgressSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ComicProgressSaverTest {

    /**
     * Records each syncProgress update and reports success; the other two methods are not
     * exercised by this test.
     */
    private class RecordingRepository : ProgressRepository {
        val updates = mutableListOf<ComicViewingUpdate>()
        override suspend fun syncProgress(update: ComicViewingUpdate): Result<Boolean> {
            updates += update
            return Result.success(true)
        }
        override suspend fun applyUpdate(progress: ViewingProgress): Result<SaveResult> = error("not used")
        override suspend fun sendPending() = true
    }

    @Test
    fun `stores the page viewed now with its percent of the book, kept within 1 to 100`() = runBlocking {
        val repository = RecordingRepository()
        // The lambda is the saver's time source, and a fixed value makes the ComicTimestamp time
        // exact.
        val saver = ComicProgressSaver(repository) { 1_700_000_000_000L }
        val comicbook = Comicbook(uuid = "c1", pagesCount = 40)

        // Page 10 of 40 pages is 10 × 100 / 40 = 25 percent, which is the value asserted below.
        saver.saveProgress(comicbook, position = 10, documentUuid = "doc", readingTime = 42L, sessionUuid = "s1")
        // Position 55 is past the 40 pages, which would be 137 percent unclamped; the expected
        // value is 100.
        saver.saveProgress(comicbook, position = 55, documentUuid = "doc", readingTime = 0L, sessionUuid = "s1")

        val first = repository.updates[0]
        assertEquals("c1", first.comicbookUuid)
        assertEquals("doc", first.documentUuid)
        assertEquals(ComicTimestamp(10, 1_700_000_000_000L), first.position)
        assertEquals(ComicProgressSource.LOCAL_CONSUMPTION, first.source)
        assertEquals(25, first.percent)
        assertEquals("s1", first.sessionId)
        assertEquals(42L, first.timeSpent)
        assertEquals(100, repository.updates[1].percent)
    }
}
