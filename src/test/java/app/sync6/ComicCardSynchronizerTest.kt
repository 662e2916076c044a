/*
 * Runs the comic card synchronizer over an in-memory database, with the comic REST API replaced by
 * a proxy that logs each call. card() saves a pending card, and each test calls onFinished before
 * checking both the calls logged and the rows left. The tests cover which cards are sent, dropped
 * or deleted, and a failing update.
 */
package app.sync6

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.database.factory.DatabaseModule
import com.lanvivan.core.data.local.entity.table.ComicCardEntity
import com.lanvivan.core.data.local.store.ComicCardStoreLocal
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.local.store.ViewingStore
import com.lanvivan.core.data.remote.rest.ComicbookRestApi
import com.lanvivan.core.data.remote.store.ComicCardRemoteStore
import com.lanvivan.database.LanvivanRoomDatabase
import images.ImagePreloaderContract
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
import sync.SyncHandler

/** After a sync pass the comic cards changed on this device go to the server by their state. */
@RunWith(RobolectricTestRunner::class)
class ComicCardSynchronizerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).allowMainThreadQueries().build()
    private val cards = ComicCardStoreLocal(DatabaseModule().entryDao(db))
    private val comicbooks = ComicbookStoreLocal(db.progressDao(), db.userDao(), db)

    /** The server's calls as they were made; updates get no answer yet, deletes succeed. */
    private val calls = mutableListOf<String>()
    /**
     * Single.create with an empty body never succeeds or fails. onFinished still returns, so the
     * pass does not block on update answers, while delete completes at once.
     */
    private val api = Proxy.newProxyInstance(ComicbookRestApi::class.java.classLoader, arrayOf(ComicbookRestApi::class.java)) { _, m, args ->
        calls += "${m.name} ${args[0]}"
        when (m.name) {
            "createComicCard", "updateComicCard" -> Single.create<Any> { }
            "deleteComicCard" -> Completable.complete()
            else -> error("${m.name} not expected")
        }
    } as ComicbookRestApi

    /**
     * Built on the same stores the tests read from, so every effect of onFinished shows through
     * cards.
     */
    private val synchronizer = ComicCardSynchronizer(
        cards, ComicCardRemoteStore(api), comicbooks, ViewingStore(DatabaseModule().rxSettingsBaseDao(db)),
        object : SyncHandler { override fun handleRemovedBooks(books: List<app.book.model.Book>) = Unit },
        db, object : ImagePreloaderContract { override fun preload(url: String?) = Unit },
        ComicBookInitUuidMigration(comicbooks),
    )

    @After
    fun close() = db.close()

    /**
     * Every card starts pending with progress 12; only uuid, state and changesCount vary, and the
     * saved entity is returned for equality checks.
     */
    private fun card(uuid: String, state: String, changesCount: Long) =
        ComicCardEntity(uuid = uuid, state = state, progress = 12, changesCount = changesCount, localStatus = "pending")
            .also { cards.saveBlockingSingle(it) }

    @Test
    fun eachPendingCardGoesToTheServerByItsState() = runBlocking {
        card("never-sent-removed", "removed", 0)
        card("new-without-comicbook", "reading", 0)
        // State finished with changesCount 2; the only card of the three the test expects to reach
        // the server.
        val changed = card("changed", "finished", 2)

        synchronizer.onFinished()

        // One call for three pending cards, so neither of the other two was sent.
        assertEquals(listOf("updateComicCard changed"), calls)
        // Removed before it was ever sent, or new with no comic to send it with: dropped here.
        assertNull(cards.findByUuid("never-sent-removed"))
        assertNull(cards.findByUuid("new-without-comicbook"))
        // Until the server answers, the changed card stays as it was.
        assertEquals(changed, cards.findByUuid("changed"))
    }

    @Test
    fun aCardDeletedOnTheServerIsNoLongerPendingAndStaysRemoved() = runBlocking {
        // changesCount 3, unlike the card with 0 in the first test, so this removal goes to the
        // server as a delete.
        card("removed", "removed", 3)

        synchronizer.onFinished()
        assertEquals(listOf("deleteComicCard removed"), calls)
        val stored = cards.findByUuid("removed")!!
        assertEquals("removed", stored.state)
        // The row is kept with its removed state and marked updated, so the second pass finds
        // nothing pending.
        assertEquals("updated", stored.localStatus)

        // The next pass has nothing left to send.
        synchronizer.onFinished()
        // Still one call after the second pass.
        assertEquals(1, calls.size)
    }

    @Test
    fun aFailedUpdateIsOnlyLoggedAndTheCardStaysPending() = runBlocking {
        // Every method fails with an IOException wrapped in a Single.
        val offline = Proxy.newProxyInstance(ComicbookRestApi::class.java.classLoader, arrayOf(ComicbookRestApi::class.java)) { _, _, _ ->
            Single.error<Any>(IOException("offline"))
        } as ComicbookRestApi
        val changed = card("changed", "finished", 2)

        // onFinished has to return despite the failure for the assertion below to run.
        ComicCardSynchronizer(
            cards, ComicCardRemoteStore(offline), comicbooks, ViewingStore(DatabaseModule().rxSettingsBaseDao(db)),
            object : SyncHandler { override fun handleRemovedBooks(books: List<app.book.model.Book>) = Unit },
            db, object : ImagePreloaderContract { override fun preload(url: String?) = Unit },
            ComicBookInitUuidMigration(comicbooks),
        ).onFinished()

        // Sent again on the next pass.
        assertEquals(changed, cards.findByUuid("changed"))
    }
}
