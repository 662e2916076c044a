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
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The server's copy of a row sent from this device is stored over the local one; an edit made on the device while the
 * request was on its way is kept on top of it, and the row stays pending so that the edit is sent too.
 */
@RunWith(RobolectricTestRunner::class)
class DiffSynchronizerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).allowMainThreadQueries().build()
    private val quotes = QuoteLocalStore(db.remoteDao())
    private val books = DatabaseModule().let {
        BookStoreLocal(it.listeningDao(db), it.bookDao(db), it.itemSource(db), EncryptedFileManager(context, fakeFlags(false, 0)), db)
    }
    private val noServer = Proxy.newProxyInstance(QuoteRestApi::class.java.classLoader, arrayOf(QuoteRestApi::class.java)) { _, m, _ ->
        error("${m.name} not expected")
    } as QuoteRestApi

    /** Quotes are one of the rows the app syncs this way. */
    private val synchronizer = QuoteSynchronizer(quotes, QuoteStore(noServer), books, AddQuoteBookInitUuidMigration(books), db)

    @After
    fun close() = db.close()

    private val sent = QuoteEntity(
        uuid = "q1", content = "text", comment = "first thought", cfi = "/6/2", color = 1, bookUuid = "book",
        changesCount = 2, localStatus = "pending",
    )

    @Test
    fun anUnchangedRowTakesTheServersCopy() {
        quotes.saveBlockingSingle(sent.copy())
        val fromServer = sent.copy(color = 3, likesCount = 5, changesCount = 3, localStatus = "updated")

        assertEquals(fromServer, synchronizer.saveRemoteEntityWithConflicts(sent.copy(), fromServer))
        assertEquals(fromServer, quotes.findByUuid("q1"))
    }

    @Test
    fun anEditMadeMeanwhileIsKeptOverTheServersCopyAndStaysPending() {
        // While the request was on its way the comment and the colour were changed on the device.
        quotes.saveBlockingSingle(sent.copy(comment = "second thought", color = 2))
        val fromServer = sent.copy(color = 3, likesCount = 5, changesCount = 3, localStatus = "updated")

        val merged = synchronizer.saveRemoteEntityWithConflicts(sent.copy(), fromServer)

        assertEquals(
            sent.copy(comment = "second thought", color = 2, likesCount = 5, changesCount = 3, localStatus = "pending"),
            merged,
        )
        assertEquals(merged, quotes.findByUuid("q1"))
    }

    @Test
    fun aCreatedRowMovesToTheUuidTheServerGaveIt() {
        quotes.saveBlockingSingle(sent.copy(uuid = "local-1", changesCount = 0))
        val fromServer = sent.copy(uuid = "server-1", changesCount = 1, localStatus = "updated")

        synchronizer.saveRemoteEntityWithConflicts(sent.copy(uuid = "local-1", changesCount = 0), fromServer, deleteOldLocal = true)

        assertNull(quotes.findByUuid("local-1"))
        assertEquals(fromServer, quotes.findByUuid("server-1"))
    }
}
