/*
 * Checks that the viewing repository reports an empty queue on a fresh in-memory database, and a
 * non-empty one once the store has saved a viewing under a new status. The test builds the
 * database, store and repository itself. The remote store gets an API proxy whose every method
 * throws, so any network call would fail the test.
 */
package com.lanvivan.core.data.room.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.data.local.entity.table.ViewingEntity
import com.lanvivan.core.data.local.store.ViewingStore
import com.lanvivan.core.data.remote.rest.ComicbookRestApi
import com.lanvivan.core.data.remote.store.ComicbookRemoteStore
import com.lanvivan.database.LanvivanRoomDatabase
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ViewingRepositoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The queue check never reaches the server, so the API answers nothing. */
    private val api = Proxy.newProxyInstance(
        ComicbookRestApi::class.java.classLoader, arrayOf(ComicbookRestApi::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as ComicbookRestApi

    @Test
    fun theQueueIsEmptyOnlyWithoutStoredViewings() {
        // All database work runs on one worker thread rather than the test thread, because this
        // builder does not allow main-thread queries. get() rethrows any assertion failure raised
        // there, so it fails the test, and shutdown in finally releases the thread even then.
        val pool = Executors.newSingleThreadExecutor()
        try {
            pool.submit(Callable {
                val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).build()
                val store = ViewingStore(db.voiceDao())
                val repository = ViewingRepository(store, ComicbookRemoteStore(api))
                assertTrue(runBlocking { repository.isQueueEmpty() })

                val viewing = ViewingEntity(uuid = "v-1", comicbookUuid = "comic-1", importUrn = "urn", status = "pending")
                // updateStatus returns the entities as saved: the viewing goes in as "pending" and
                // comes back as "sending", which the next line checks.
                val saved = store.updateStatus(listOf(viewing), "sending")

                assertEquals("sending", saved.single().status)
                // One stored row, whatever its status, is enough to make the queue non-empty.
                assertFalse(runBlocking { repository.isQueueEmpty() })
                // The database is closed inside the worker, on the same thread that opened it.
                db.close()
            }).get()
        } finally {
            pool.shutdown()
        }
    }
}
