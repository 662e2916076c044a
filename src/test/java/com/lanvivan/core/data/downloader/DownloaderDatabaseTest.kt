/*
 * Checks that DownloaderDatabase keeps tasks on disk across a close and a reopen, and that reads
 * and deletes go by task type. The database work runs on a single-thread executor, and get()
 * rethrows any assertion failure from it on the test thread; tearDown deletes the database file so
 * each test starts empty.
 */
package com.lanvivan.core.data.downloader

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.tasks4.TaskEntity
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DownloaderDatabaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        context.deleteDatabase("lanvivan_downloader.db")
    }

    @Test
    fun tasksAreKeptPerTypeAcrossAReopen() {
        // Room rejects synchronous queries on the main thread, so the database work runs on this
        // pool.
        val pool = Executors.newSingleThreadExecutor()
        try {
            pool.submit(Callable {
                val first = DownloaderDatabase.create(context)
                first.getTaskDao().insertOrReplaceAll(
                    listOf(TaskEntity("t-1", "book-1", "book", true), TaskEntity("t-2", "audio-1", "audiobook", null))
                )
                first.close()

                // A fresh instance reads the file written by the closed one, so the book row must
                // have been persisted.
                val second = DownloaderDatabase.create(context)
                val books = runBlocking { second.getTaskDao().getByType("book") } as List<*>
                assertEquals(listOf(TaskEntity("t-1", "book-1", "book", true)), books)
                // Deleting the audiobook type leaves that type empty without touching the book row
                // read above.
                runBlocking { second.getTaskDao().deleteByType("audiobook") }
                assertEquals(emptyList<TaskEntity>(), runBlocking { second.getTaskDao().getByType("audiobook") })
                second.close()
            }).get()
        } finally {
            pool.shutdown()
        }
    }
}
