/*
 * Checks BookmarkStoreLocal's lookup of bookmarks by uuid over an in-memory LanvivanRoomDatabase.
 * The database is built, used and closed inside a single-thread executor, and get() carries any
 * failure back to the test thread.
 */
package com.lanvivan.core.data.local.store

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.data.local.entity.table.UserBookmarkEntity
import com.lanvivan.database.LanvivanRoomDatabase
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class BookmarkStoreLocalTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds a bookmark of book-1 in which only the uuid and the local status vary.
     */
    private fun bookmark(uuid: String, status: String) =
        UserBookmarkEntity(uuid = uuid, content = "text $uuid", cfi = "cfi", bookUuid = "book-1", localStatus = status)

    /** What the bookmark synchronizer asks for a page of remote bookmarks: the local rows with those uuids. */
    @Test
    fun bookmarksAreFoundByTheirUuidsWhateverTheirStatus() {
        // Room rejects synchronous queries on the main thread, so the database work runs on this
        // pool.
        val pool = Executors.newSingleThreadExecutor()
        try {
            pool.submit(Callable {
                val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).build()
                try {
                    val store = BookmarkStoreLocal(db.noteDao())
                    store.saveListBlocking(listOf(bookmark("a", "pending"), bookmark("b", "updated"), bookmark("c", "pending")))

                    // a and b both come back although their statuses differ, the unknown uuid x
                    // simply yields nothing, and the result keeps the saved order a, b.
                    assertEquals(listOf("a", "b"), store.getBookmarksByUuids(listOf("a", "b", "x")).map { it.uuid })
                } finally {
                    // Closing in finally releases the in-memory database even when an assertion
                    // fails.
                    db.close()
                }
            }).get()
        } finally {
            pool.shutdown()
        }
    }
}
