/*
 * Checks that bookmarks received from the server are written locally and that ones reported as
 * migrated are removed again. The API proxy throws on every method, so the synchronizer is driven
 * only through its local steps.
 */
package app.sync6

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.data.local.store.BookmarkStoreLocal
import com.lanvivan.core.data.remote.model.UserBookmarkModel
import com.lanvivan.core.data.remote.rest.BookmarkRestApi
import com.lanvivan.core.data.remote.store.BookmarkStore
import com.lanvivan.database.LanvivanRoomDatabase
import feature.toggle.AppSettings
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uuid.InitUuidToggle

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BookmarkSynchronizerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Storing and removing pages never calls the server. */
    private val api = Proxy.newProxyInstance(
        BookmarkRestApi::class.java.classLoader, arrayOf(BookmarkRestApi::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as BookmarkRestApi

    /**
     * Builds a bookmark for book-1 with fixed fields; only the uuid differs between the rows the
     * test stores.
     */
    private fun bookmark(uuid: String) =
        UserBookmarkModel(uuid, "epubcfi(/6/2)", "text", 10, "updated", 1L, 3L, null, "book-1")

    @Test
    fun remoteBookmarksAreStoredAndMigratedOnesDeleted() {
        // Set through AppSettings rather than passed to the synchronizer, so it must be in place
        // before the work below starts.
        AppSettings.toggle = InitUuidToggle().apply { setEnabled(false) }
        val pool = Executors.newSingleThreadExecutor()
        try {
            // Room rejects queries on the main thread unless allowMainThreadQueries is set, which
            // this builder omits. The database is therefore built, used and closed inside one task
            // on a worker thread; get() waits for it and rethrows any assertion failure from it.
            pool.submit(Callable {
                val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).build()
                val local = BookmarkStoreLocal(db.noteDao())
                val synchronizer = BookmarkSynchronizer(local, BookmarkStore(api), BookmarkInitUuidMigration(local), db)

                synchronizer.onRemoteSaved(listOf(bookmark("a"), bookmark("b")))
                // Sorted so that the check does not depend on the order in which the store returns
                // uuids.
                assertEquals(listOf("a", "b"), local.getAllBookmarks().sorted())

                synchronizer.onMigrated(listOf(bookmark("a")))
                assertEquals(listOf("b"), local.getAllBookmarks())
                db.close()
            }).get()
        } finally {
            // Runs whether the task passed or threw, so the worker thread is always shut down.
            pool.shutdown()
        }
    }
}
