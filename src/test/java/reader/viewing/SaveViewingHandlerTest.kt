/*
 * Drives SaveViewingHandler with a recording ProgressSaver, a time spent manager that always
 * reports 30, and a session manager that builds its id from the book uuid. The handler and the
 * fakes run on the Default dispatcher, so the test waits in real time. It then checks that two
 * quick position changes produced one save that carries the time spent and the session.
 */
package reader.viewing

import app.book.model.Comicbook
import app.progress.ProgressSaver
import com.lanvivan.app.comics.ComicsManagerWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import position2.PositionTracker.PositionHandler.PositionInfo
import timespentapi.ConsumptionSessionManager
import timespentapi.TimeSpentManager

@RunWith(RobolectricTestRunner::class)
class SaveViewingHandlerTest {

    /**
     * One recorded call to saveProgress.
     */
    private class Saved(val uuid: String, val position: Int, val documentUuid: String, val time: Long, val session: String)

    /**
     * The document uuid passed in every position info is urn:doc, which is what the save is
     * expected to carry.
     */
    private fun info(confirmed: Boolean) = PositionInfo(confirmed, false, false, false, "urn:doc", false)

    @Test
    fun `saves the page after the last confirmed one with the time spent, once the pages settle`() = runBlocking {
        val saved = mutableListOf<Saved>()
        val saver = object : ProgressSaver<Comicbook> {
            override suspend fun saveProgress(content: Comicbook, position: Int, documentUuid: String, readingTime: Long, sessionUuid: String) {
                saved += Saved(content.uuid, position, documentUuid, readingTime, sessionUuid)
            }
        }
        val timeSpent = object : TimeSpentManager {
            override var tag: String = ""
            override fun resumeTracking() = Unit
            override fun pauseTracking() = Unit
            // Every call reports 30, so the saved reading time shows that the time spent was read
            // for the save.
            override fun getAndReset(): Long = 30L
        }
        val sessions = object : ConsumptionSessionManager {
            override fun getSessionId(bookUuid: String) = "session-$bookUuid"
            override fun resetSession() = Unit
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        /**
         * The trailing lambda supplies the content being viewed: comic c1 with 20 pages.
         */
        val handler = SaveViewingHandler(saver, ComicsManagerWrapper(timeSpent), scope, scope, sessions) {
            Comicbook(uuid = "c1", pagesCount = 20)
        }

        /**
         * Page 3 is confirmed and page 4 is not. The single save expects page 4, the one after the
         * last confirmed page.
         */
        handler.onPositionChanged(3, info(confirmed = true))
        handler.onPositionChanged(4, info(confirmed = false))
        /**
         * A real one-second wait lets the handler settle on Default threads. The saver is called
         * only after the changes stop.
         */
        delay(1_000)
        scope.cancel()

        assertEquals(1, saved.size)
        val save = saved.single()
        assertEquals("c1", save.uuid)
        assertEquals(4, save.position)
        assertEquals("urn:doc", save.documentUuid)
        assertEquals(30L, save.time)
        assertEquals("session-c1", save.session)
        /**
         * The assertion expects the wrapper to have tagged the time spent manager as comics.
         */
        assertEquals("comics", timeSpent.tag)
    }
}
