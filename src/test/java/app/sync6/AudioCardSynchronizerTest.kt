/*
 * Runs the audiobook card synchronizer over an in-memory Room database. The REST API is replaced
 * by a dynamic proxy that logs each call's method name and first argument. Each test saves a
 * pending card, calls onFinished and then checks what was sent and how the stored row looks
 * afterwards. fakeFlags turns the init-uuid migration flag off with an attempt budget of zero.
 */
package app.sync6

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.database.factory.DatabaseModule
import com.lanvivan.core.data.local.entity.table.AudioCardEntity
import com.lanvivan.core.data.local.store.AudioCardStore
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.local.store.ListeningStoreLocal
import com.lanvivan.core.data.remote.rest.AudiobookRestApi
import com.lanvivan.database.LanvivanRoomDatabase
import images.ImagePreloaderContract
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Completable
import rx.Single
import sync.SyncHandler
import com.lanvivan.core.data.remote.store.AudiobookStore as CardRemoteStore

/** An audiobook card removed on this device and deleted on the server is done with: it stays removed and is sent no more. */
@RunWith(RobolectricTestRunner::class)
class AudioCardSynchronizerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries lets the blocking store calls in these tests run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).allowMainThreadQueries().build()
    private val module = DatabaseModule()
    private val cards = AudioCardStore(module.contentDao(db))
    private val audiobooks = AudiobookStore(module.itemQueryDao(db), db, db.bookmarkDao())

    private val calls = mutableListOf<String>()
    /**
     * Only deleteAudioCard is answered, with a completed Completable; any other method throws with
     * its name.
     */
    private val api = Proxy.newProxyInstance(AudiobookRestApi::class.java.classLoader, arrayOf(AudiobookRestApi::class.java)) { _, m, args ->
        calls += "${m.name} ${args[0]}"
        when (m.name) {
            "deleteAudioCard" -> Completable.complete()
            else -> error("${m.name} not expected")
        }
    } as AudiobookRestApi

    private val synchronizer = AudioCardSynchronizer(
        cards, CardRemoteStore(api), audiobooks, ListeningStoreLocal(module.listeningDaoBase(db)), db,
        object : SyncHandler { override fun handleRemovedBooks(books: List<app.book.model.Book>) = Unit },
        object : ImagePreloaderContract { override fun preload(url: String?) = Unit },
        fakeFlags(migrationEnabled = false, maxAttempts = 0), AudiobookInitUuidMigration(audiobooks),
    )

    @After
    fun close() = db.close()

    @Test
    fun aCardDeletedOnTheServerIsNoLongerPendingAndStaysRemoved() = runBlocking {
        // A pending card in state removed with a nonzero change count; the pass is expected to
        // send one delete for it.
        cards.saveBlockingSingle(AudioCardEntity(uuid = "removed", state = "removed", progress = 30, changesCount = 4, localStatus = "pending"))

        synchronizer.onFinished()
        assertEquals(listOf("deleteAudioCard removed"), calls)
        val stored = cards.findByUuid("removed")!!
        assertEquals("removed", stored.state)
        // localStatus goes from pending to updated while state stays removed, and the second pass
        // below finds nothing to send.
        assertEquals("updated", stored.localStatus)

        // The next pass has nothing left to send.
        synchronizer.onFinished()
        // Still one call, so the second onFinished sent nothing for this card.
        assertEquals(1, calls.size)
    }

    @Test
    fun aFailedUpdateIsOnlyLoggedAndTheCardStaysPending() = runBlocking {
        // Every method of this API answers with a Single that fails with an IOException.
        val offline = Proxy.newProxyInstance(AudiobookRestApi::class.java.classLoader, arrayOf(AudiobookRestApi::class.java)) { _, _, _ ->
            Single.error<Any>(IOException("offline"))
        } as AudiobookRestApi
        // The card is saved pending, so equality after the pass shows that the failed send changed
        // nothing in the row.
        val changed = AudioCardEntity(uuid = "changed", state = "finished", progress = 30, changesCount = 2, localStatus = "pending")
        cards.saveBlockingSingle(changed)

        // A separate synchronizer over the same stores but the failing API; onFinished must return
        // without throwing for the assertion to run.
        AudioCardSynchronizer(
            cards, CardRemoteStore(offline), audiobooks, ListeningStoreLocal(module.listeningDaoBase(db)), db,
            object : SyncHandler { override fun handleRemovedBooks(books: List<app.book.model.Book>) = Unit },
            object : ImagePreloaderContract { override fun preload(url: String?) = Unit },
            fakeFlags(migrationEnabled = false, maxAttempts = 0), AudiobookInitUuidMigration(audiobooks),
        ).onFinished()

        // Sent again on the next pass.
        assertEquals(changed, cards.findByUuid("changed"))
    }
}
