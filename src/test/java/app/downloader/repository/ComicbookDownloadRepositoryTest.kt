/*
 * Covers two behaviours on Room in-memory databases. First, ComicbookDownloadRepository stores its
 * tasks under the comics type in a task store it shares with a repository typed books, and
 * clearing comics leaves the books task in place. Second, ComicbookStoreLocal looks up comicbooks
 * by a uuid list longer than one chunk. It must return each stored comicbook exactly once and skip
 * uuids that have no row. A proxy mapper throws on any call, so the first test also shows that
 * saving and clearing need no mapping.
 */
package app.downloader.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.data.downloader.DownloaderDatabase
import com.lanvivan.core.data.downloader.DownloaderTaskStore
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.mapper.CollectionMapper
import com.lanvivan.database.LanvivanRoomDatabase
import downloader.DownloaderData
import downloader.DownloaderTask
import downloader.StorageTaskOptions
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ComicbookDownloadRepositoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Saving and clearing tasks never maps a comicbook. */
    private val mapper = Proxy.newProxyInstance(
        CollectionMapper::class.java.classLoader, arrayOf(CollectionMapper::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as CollectionMapper

    @Test
    fun tasksAreStoredUnderTheComicsTypeAndClearingLeavesOtherTypes() {
        // The first test runs its body on a separate thread and waits with get, because Room
        // rejects queries on the main thread unless they are allowed. An exception or failed
        // assertion comes back from get wrapped in ExecutionException.
        val pool = Executors.newSingleThreadExecutor()
        try {
            pool.submit(Callable {
                val tasksDb = Room.inMemoryDatabaseBuilder(context, DownloaderDatabase::class.java).build()
                val appDb = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).build()
                val taskStore = DownloaderTaskStore(tasksDb.getTaskDao())
                val repository = ComicbookDownloadRepository(
                    taskStore,
                    ComicbookStoreLocal(appDb.progressDao(), appDb.userDao(), tasksDb),
                    mapper
                )
                // StorageTaskOptions(true) is checked below as useCellular on the stored row.
                val comicTask = DownloaderTask("task-1", DownloaderData("comic-1", null), StorageTaskOptions(true))
                val bookTask = DownloaderTask("task-2", DownloaderData("book-1", null), StorageTaskOptions(false))

                // As the assertion on saved shows, fetchBooks here saves the given tasks and
                // returns them.
                val saved = repository.fetchBooks(listOf(comicTask)).toBlocking().value()
                // A second repository over the same task store adds a task typed books, so the
                // clear below can be shown to touch only comics.
                OtherTypeRepository(taskStore).fetchBooks(listOf(bookTask)).toBlocking().value()

                assertEquals(listOf(comicTask), saved)
                val stored = runBlocking { taskStore.findTasksByType("comics") }
                assertEquals(listOf("comic-1"), stored.map { it.dataUuid })
                // Comparing with true also works if useCellular is nullable.
                assertTrue(stored.single().useCellular == true)

                repository.clearBooks().await()

                assertTrue(runBlocking { taskStore.findTasksByType("comics") }.isEmpty())
                assertEquals(listOf("task-2"), runBlocking { taskStore.findTasksByType("books") }.map { it.uuid })
                appDb.close()
                tasksDb.close()
            }).get()
        } finally {
            // finally shuts the pool down even when the callable fails.
            pool.shutdown()
        }
    }

    @Test
    fun comicbooksLookedUpByMoreUuidsThanOneChunkComeBackOnceEach() {
        // This test queries on the test thread itself, so main-thread queries are allowed instead
        // of using a pool.
        val appDb = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).allowMainThreadQueries().build()
        val sql = appDb.openHelper.writableDatabase
        // One card in state reading. Every comicbook inserted below points to it, and reading is
        // the state passed to the lookup.
        sql.execSQL("INSERT INTO ComicCards (comic_card_uuid, comic_card_state, comic_card_local_status, comic_card_preview_finished_at) VALUES ('card-1', 'reading', 'updated', 0)")
        // 1000 uuids are two chunks of 900; the first 95 are not on the device.
        val uuids = (1..1000).map { "comic-$it" }
        // 905 uuids are stored, comic-96 to comic-1000. That is 805 in the first chunk of 900
        // (comic-96 to comic-900) and 100 in the second.
        val stored = uuids.drop(95)
        stored.forEach {
            // The uuid is bound through the ? placeholder, and every row points to card-1.
            sql.execSQL("INSERT INTO Comicbooks (comicbook_uuid, comicbook_title, comicbook_cover, comicbook_labels, comicbook_card_uuid) VALUES (?, 'Comic', '', '', 'card-1')", arrayOf(it))
        }
        val store = ComicbookStoreLocal(appDb.progressDao(), appDb.userDao(), appDb)

        // blockingGet waits for the result on this thread.
        val found = store.getComicbooksByUuids(uuids, arrayOf("reading")).blockingGet()

        // Both sides are sorted, so order across chunks does not matter, but a duplicate or a
        // missing uuid changes the list.
        assertEquals(stored.sorted(), found.map { it.comicbookEntity.uuid }.sorted())
        appDb.close()
    }

    /** Another content type sharing the same task store. */
    private class OtherTypeRepository(store: DownloaderTaskStore) : BaseDownloadRepository(store) {
        /**
         * This type string keeps its rows apart from the comics rows in the shared store.
         */
        override fun getTaskType(): String = "books"
        override fun loadAllBooks() = throw UnsupportedOperationException()
    }
}
