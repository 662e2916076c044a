package app.sync6

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.database.factory.DatabaseModule
import app.nullsafety.EncryptedFileManager
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.QuoteLocalStore
import com.lanvivan.core.data.remote.rest.QuoteRestApi
import com.lanvivan.core.data.remote.store.QuoteStore
import com.lanvivan.database.LanvivanRoomDatabase
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Completable
import rx.Single

/** After a sync pass the quotes changed on this device go to the server: created, deleted or updated by their state. */
@RunWith(RobolectricTestRunner::class)
class QuoteSynchronizerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).allowMainThreadQueries().build()
    private val quotes = QuoteLocalStore(db.remoteDao())
    private val books = DatabaseModule().let {
        BookStoreLocal(it.listeningDao(db), it.bookDao(db), it.itemSource(db), EncryptedFileManager(context, fakeFlags(false, 0)), db)
    }

    /** The server's calls as they were made; creating and updating fail (no network), deleting succeeds. */
    private val calls = mutableListOf<String>()
    private val api = Proxy.newProxyInstance(QuoteRestApi::class.java.classLoader, arrayOf(QuoteRestApi::class.java)) { _, m, args ->
        calls += "${m.name} ${args[0]}"
        when (m.name) {
            "createQuote", "updateQuote" -> Single.error<Any>(IOException("offline"))
            "deleteQuote" -> Completable.complete()
            else -> error("${m.name} not expected")
        }
    } as QuoteRestApi

    private val synchronizer = QuoteSynchronizer(quotes, QuoteStore(api), books, AddQuoteBookInitUuidMigration(books), db)

    @After
    fun close() = db.close()

    private fun quote(uuid: String, changesCount: Long, isRemoved: Boolean?) = QuoteEntity(
        uuid = uuid, content = "text of $uuid", cfi = "/6/2", bookUuid = "book-$uuid",
        changesCount = changesCount, isRemoved = isRemoved, localStatus = "pending",
    ).also { quotes.saveBlockingSingle(it) }

    @Test
    fun eachPendingQuoteGoesToTheServerByItsState() = runBlocking {
        quote("never-sent-removed", 0, true)
        val new = quote("new", 0, null)
        quote("sent-removed", 2, true)
        val edited = quote("edited", 3, false)

        synchronizer.onFinished()

        assertEquals(setOf("createQuote book-new", "deleteQuote sent-removed", "updateQuote edited"), calls.toSet())
        assertEquals(3, calls.size)
        // Removed before it was ever sent: dropped here, the server never hears of it.
        assertNull(quotes.findByUuid("never-sent-removed"))
        // Deleted on the server: the row stays, no longer pending.
        assertEquals("updated", quotes.findByUuid("sent-removed")!!.localStatus)
        // A failed create or update leaves the quote as it was, to be sent again next time.
        assertEquals(new, quotes.findByUuid("new"))
        assertEquals(edited, quotes.findByUuid("edited"))
    }
}
