/*
 * Tests the on-disk database returned by LanvivanRoomDatabase.build. Quotes written through
 * remoteDao must survive a close and reopen, and clearAllTables must remove them. Each test body
 * runs on a single-thread pool through offMain, and tearDown deletes the database file after every
 * test.
 */
package com.lanvivan.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LanvivanRoomDatabaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Removing this file after each test keeps quotes from one test out of another test's
        // counts.
        context.deleteDatabase("lanvivan_new.db")
    }

    /** Room refuses blocking calls on the main thread, so the test body runs on a worker. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().let { pool ->
        try { pool.submit(Callable { block() }).get() } finally { pool.shutdown() }
    }

    /**
     * Every quote shares content "text" and book "book-1" and differs only by uuid, so two quotes
     * give countByBookAndText("book-1", "text") == 2.
     */
    private fun quote(uuid: String) = QuoteEntity(uuid = uuid, content = "text", localStatus = "pending", cfi = "/4/2", bookUuid = "book-1")

    @Test
    fun quotesWrittenBeforeAReopenAreReadBackAfterIt() = offMain {
        val first = LanvivanRoomDatabase.build(context)
        first.remoteDao().insertAll(listOf(quote("q-1"), quote("q-2")))
        // Closing before the second build makes the reads below come from the stored file, not
        // from this instance.
        first.close()

        // The second open checks the stored schema against the expected one.
        val second = LanvivanRoomDatabase.build(context)
        // count returns a Long, so the expected value is written 2L for assertEquals to compare
        // like types.
        assertEquals(2L, second.remoteDao().count())
        assertEquals("book-1", second.remoteDao().getQuoteEntity("q-1")?.bookUuid)
        assertEquals(2, second.remoteDao().countByBookAndText("book-1", "text"))
        second.close()
    }

    @Test
    fun clearAllTablesEmptiesTheQuotes() = offMain {
        val db = LanvivanRoomDatabase.build(context)
        db.remoteDao().insertAll(listOf(quote("q-1")))
        // Checking exists first shows that the later false result comes from clearAllTables and
        // not from a failed insert.
        assertTrue(db.remoteDao().exists("q-1"))

        db.clearAllTables()

        assertFalse(db.remoteDao().exists("q-1"))
        assertNull(db.remoteDao().getFullQuote("q-1"))
        db.close()
    }
}
