/*
 * Checks QuoteLocalStore over an in-memory LanvivanRoomDatabase: saving a batch, counting,
 * deleting by a uuid list and by entity, lookups by uuid and by cfi, and the grouped list of
 * quotes per book. Each test runs its Room work on a single-thread executor, and get() returns any
 * failure to the test thread. The grouping test inserts BookEntity rows for a and b through
 * downloadDao before adding quotes.
 */
package com.lanvivan.core.data.local.store

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import com.lanvivan.database.LanvivanRoomDatabase
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class QuoteLocalStoreTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Every quote belongs to book-1 with status updated; only the uuid varies.
     */
    private fun quote(uuid: String) = QuoteEntity(uuid = uuid, content = "text $uuid", localStatus = "updated", bookUuid = "book-1")

    /** What the quote synchronizer does: save the remote batch, then drop the migrated uuids and a removed one. */
    @Test
    fun savedQuotesAreDeletedByUuidAndByValue() {
        val pool = Executors.newSingleThreadExecutor()
        try {
            pool.submit(Callable {
                val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).build()
                val store = QuoteLocalStore(db.remoteDao())

                store.saveListBlocking(listOf(quote("a"), quote("b"), quote("c"), quote("d")))
                // countAll returns a Long, hence 4L.
                assertEquals(4L, store.countAll())

                // Dropping a and c by uuid and d by value leaves only b.
                store.deleteByUuids(listOf("a", "c"))
                store.deleteValue(quote("d"))
                assertEquals(listOf("b"), store.getAllQuotes().map { it.uuid })
                // findByUuid returns null for a deleted uuid rather than throwing.
                assertNull(store.findByUuid("a"))
                // Asking for a and b returns only b, since a is gone.
                assertEquals(listOf("b"), store.getQuotesByUuids(listOf("a", "b")).map { it.uuid })
                db.close()
            }).get()
        } finally {
            pool.shutdown()
        }
    }

    /** The my-quotes screen: one group a book with the count of its quotes left, latest book first; a quote found by its cfi. */
    @Test
    fun myQuoteGroupsCountTheQuotesLeftPerBookLatestBookFirst() {
        val pool = Executors.newSingleThreadExecutor()
        try {
            pool.submit(Callable {
                val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).build()
                val store = QuoteLocalStore(db.remoteDao())
                db.downloadDao().insert(BookEntity(uuid = "a"))
                db.downloadDao().insert(BookEntity(uuid = "b"))
                store.upsertQuote(QuoteEntity(uuid = "a1", bookUuid = "a", cfi = "x", createdAt = 1))
                store.upsertQuote(QuoteEntity(uuid = "a2", bookUuid = "a", cfi = "y", createdAt = 3))
                // a3 is the newest quote of book a but is marked removed, so it neither counts nor
                // represents the group.
                store.upsertQuote(QuoteEntity(uuid = "a3", bookUuid = "a", cfi = "z", createdAt = 5, isRemoved = true))
                store.upsertQuote(QuoteEntity(uuid = "b1", bookUuid = "b", cfi = "x", createdAt = 4))

                val groups = runBlocking { store.getMyQuoteGroups() }

                // Book a keeps a1 and a2, so its count is 2, and it is represented by a2, its
                // newest at createdAt 3; b1 at createdAt 4 is later still, so b comes first.
                assertEquals(listOf("b1" to 1, "a2" to 2), groups.map { it.quoteEntity.uuid to it.count })
                // cfi x exists in both books, and the book uuid a selects a1 over b1.
                assertEquals("a1", store.getQuoteByCfi("a", "x")?.quoteEntity?.uuid)
                db.close()
            }).get()
        } finally {
            pool.shutdown()
        }
    }
}
