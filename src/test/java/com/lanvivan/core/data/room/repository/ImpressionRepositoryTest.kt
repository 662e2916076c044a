/*
 * Builds an ImpressionRepository over an in-memory Room database, with reflective proxies for the
 * REST API, the flags and the file manager's dependency, and tests deleteImpression3. Deleting a
 * stored impression keeps its row, marks it removed with localStatus "pending" and leaves its
 * content unchanged. Deleting an unknown uuid completes without creating a row. The test body runs
 * on a separate thread through onDbThread.
 */
package com.lanvivan.core.data.room.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.library.data.ResourceRemoteSource
import app.nullsafety.EncryptedFileManager
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.local.entity.table.ImpressionEntity
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.local.store.ImpressionStoreLocal
import com.lanvivan.core.data.remote.rest.ImpressionRestApi
import com.lanvivan.core.data.remote.store.ImpressionStoreRemote
import com.lanvivan.database.LanvivanRoomDatabase
import com.lanvivan.feature.flags.api.domain.FlagsManager
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ImpressionRepositoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds a proxy of interface T that answers methods by name. A method with no listed answer,
     * or whose answer returns null, throws UnsupportedOperationException with the method name. A
     * null args array, as for a method without parameters, is passed on as an empty array.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, (Array<Any?>) -> Any?>): T {
        val byName = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            byName[m.name]?.invoke(args ?: emptyArray()) ?: throw UnsupportedOperationException(m.name)
        } as T
    }

    /**
     * The default API proxy has no answers, so any REST call made by the code under test throws.
     */
    private fun repository(db: LanvivanRoomDatabase, api: ImpressionRestApi = fake()): ImpressionRepository {
        // isEnabled answers false for every flag.
        val flagsOff = fake<FlagsManager>("isEnabled" to { _ -> false })
        return ImpressionRepository(
            ImpressionStoreLocal(db.syncStateDao(), db.collectionDao(), db.fileDao(), db.syncDao()),
            ImpressionStoreRemote(api),
            AudiobookStore(db.chapterDao(), db, db.bookmarkDao()),
            BookStoreLocal(db.downloadDao(), db.eventDao(), db.libraryDao(), EncryptedFileManager(context, fake()), db),
            ComicbookStoreLocal(db.progressDao(), db.userDao(), db),
            ResourceRemoteSource(ApolloClient.Builder().serverUrl("http://localhost/").build()),
            flagsOff,
        )
    }

    /**
     * Runs the block on a new single-thread executor and waits for it with get(), which keeps
     * Room's blocking calls off the test thread, where Room rejects them by default. An exception
     * in the block comes back wrapped in ExecutionException. The pool is shut down even on
     * failure.
     */
    private fun <T> onDbThread(block: () -> T): T {
        val pool = Executors.newSingleThreadExecutor()
        try {
            return pool.submit(Callable(block)).get()
        } finally {
            pool.shutdown()
        }
    }

    @Test
    fun deletingAStoredImpressionKeepsTheRowMarkedRemovedAndPending() = onDbThread {
        val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).build()
        val dao = db.syncStateDao()
        // The row starts with localStatus "updated" and content "Good", so the assertions below
        // show what the delete changed and what it kept.
        dao.insertAndGetId(ImpressionEntity(uuid = "imp-1", content = "Good", localStatus = "updated", resourceUuid = "book-1", resourceType = "book"))

        repository(db).deleteImpression3("imp-1").blockingAwait()
        // A uuid with no row must still complete without error.
        repository(db).deleteImpression3("unknown").blockingAwait()

        val row = runBlocking { dao.getByUuid("imp-1") }!!
        assertEquals(true, row.isRemoved)
        assertEquals("pending", row.localStatus)
        assertEquals("Good", row.content)
        // The unknown delete must not insert a placeholder row.
        assertEquals(null, runBlocking { dao.getByUuid("unknown") })
        db.close()
    }
}
