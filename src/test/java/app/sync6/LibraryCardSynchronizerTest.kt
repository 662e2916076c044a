/*
 * Runs the library card synchronizer's finishing step against an in-memory Room database holding a
 * card that was removed on this device and never sent, together with its book. The local stores
 * all share that one database. The REST APIs are proxies that fail on any call, so a test passes
 * only if no request is made. The handler and preloader do nothing. Each test calls onFinished,
 * checks the card is gone, and looks up the book both with and without a quote pointing at it.
 */
package app.sync6

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.database.factory.DatabaseModule
import app.nullsafety.EncryptedFileManager
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.ImpressionStoreLocal
import com.lanvivan.core.data.local.store.LibraryCardStore
import com.lanvivan.core.data.local.store.QuoteLocalStore
import com.lanvivan.core.data.remote.rest.BookRestApi
import com.lanvivan.core.data.remote.rest.SerialRestApi
import com.lanvivan.core.data.remote.store.BookRemoteStore
import com.lanvivan.core.data.remote.store.BookVariantsRemote
import com.lanvivan.database.LanvivanRoomDatabase
import images.ImagePreloaderContract
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sync.SyncHandler

@RunWith(RobolectricTestRunner::class)
class LibraryCardSynchronizerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh empty database,
     * which close() shuts afterwards. Main-thread queries are allowed because runBlocking runs the
     * suspend calls on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).allowMainThreadQueries().build()
    private val flags = fakeFlags(migrationEnabled = false, maxAttempts = 0)
    private val cards = LibraryCardStore(db.draftDao())
    /**
     * The book store is built from the same database's DAOs, so rows saved through it are seen by
     * the synchronizer.
     */
    private val books = DatabaseModule().let { BookStoreLocal(it.listeningDao(db), it.bookDao(db), it.itemSource(db), EncryptedFileManager(context, flags), db) }
    private val quotes = QuoteLocalStore(db.remoteDao())

    /**
     * A dynamic proxy for interface T whose handler throws for any method, including toString,
     * equals and hashCode, naming the method in the error.
     */
    private inline fun <reified T> noCalls(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("${m.name} not expected") } as T

    /**
     * Real local stores and migrations are wired over the shared database. The remote stores wrap
     * no-call proxies, so any server request throws and fails the test.
     */
    private val synchronizer = LibraryCardSynchronizer(
        cards, BookRemoteStore(noCalls<BookRestApi>()), books,
        ImpressionStoreLocal(db.syncStateDao(), db.collectionDao(), db.fileDao(), db.syncDao()), quotes,
        BookVariantsRemote(noCalls<SerialRestApi>()),
        object : SyncHandler { override fun handleRemovedBooks(books: List<app.book.model.Book>) = Unit },
        db, object : ImagePreloaderContract { override fun preload(url: String?) = Unit },
        DocumentUuidMigration(cards), TextBookInitUuidMigration(books, MigrationAnalytics()), flags,
    )

    @Before
    fun setUp() {
        initAnalytics(context)
        // A card removed on this device before it was ever sent, with its book.
        books.saveBook(BookEntity(uuid = "book", libraryCardUuid = "card"))
        cards.saveBlockingSingle(LibraryCardEntity(uuid = "card", state = "removed", changesCount = 0, localStatus = "pending"))
    }

    @After
    fun close() = db.close()

    @Test
    fun anUnsentRemovedCardIsDroppedWithItsBookWithoutAskingTheServer() = runBlocking {
        // Runs the finishing pass directly. No server sync happens first, so only the rows from
        // setUp are processed.
        synchronizer.onFinished()

        assertNull(cards.findByUuid("card"))
        assertNull(books.getBookByUuid("card"))
    }

    @Test
    fun theBookStaysWhileAQuoteRefersToIt() = runBlocking {
        // The quote points at the setUp book by its uuid "book". That reference is what keeps the
        // book.
        quotes.saveBlockingSingle(QuoteEntity(uuid = "quote", bookUuid = "book"))

        synchronizer.onFinished()

        assertNull(cards.findByUuid("card"))
        assertNotNull(books.getBookByUuid("card"))
    }
}
