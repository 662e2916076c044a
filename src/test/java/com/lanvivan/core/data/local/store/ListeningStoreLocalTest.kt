/*
 * Checks ListeningStoreLocal over an in-memory LanvivanRoomDatabase, with the DAO taken from
 * DatabaseModule.listeningDaoBase as the app wires it. withStore runs each test body on a
 * single-thread executor, closes the database afterwards, and get() rethrows failures on the test
 * thread. The tests cover reading by status with a limit, counting every row, and moving
 * listenings from one audio card uuid to another.
 */
package com.lanvivan.core.data.local.store

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.database.factory.DatabaseModule
import com.lanvivan.core.data.local.entity.table.ListeningEntity
import com.lanvivan.database.LanvivanRoomDatabase
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ListeningStoreLocalTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The store as the app's component builds it, over an in-memory database, off the main thread. */
    private fun withStore(block: (ListeningStoreLocal) -> Unit) {
        // The pool keeps Room off the main thread; the finally blocks close the database and shut
        // the pool even when the block fails.
        val pool = Executors.newSingleThreadExecutor()
        try {
            pool.submit(Callable {
                val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).build()
                try {
                    block(ListeningStoreLocal(DatabaseModule().listeningDaoBase(db)))
                } finally {
                    db.close()
                }
            }).get()
        } finally {
            pool.shutdown()
        }
    }

    /**
     * Builds a listening with every field set; only uuid, status and card vary, so the equality
     * checks compare every column.
     */
    private fun listening(uuid: String, status: String, card: String = "card-1") = ListeningEntity(
        uuid = uuid, listenedAt = 1_700_000_000L, from = 10L, to = 70L, speedMultiplier = 1.5f,
        audiobookUuid = "ab-1", audioCardUuid = card, importUrn = "urn", status = status,
        subscriptionCountry = null, deviceId = "dev", timeZone = "Europe/Berlin",
    )

    @Test
    fun `pending listenings are read back whole, only in the state asked for and at most the limit`() = withStore { store ->
        store.saveListBlocking(listOf(listening("l1", "pending"), listening("l2", "pending"), listening("l3", "synced")))
        // A row with its nullable fields null, to check that they read back as null rather than as
        // defaults.
        val sparse = ListeningEntity(uuid = "l4", listenedAt = null, from = null, to = null, speedMultiplier = null, status = "pending")
        store.saveBlockingSingle(sparse)

        // The first argument is matched as a status and the second caps the count: with a cap of
        // 10 and three pending rows, l1, l2 and l4 come back and the synced l3 does not.
        val pending = runBlocking { store.findListeningByUuid("pending", 10) }
        assertEquals(setOf("l1", "l2", "l4"), pending.map { it.uuid }.toSet())
        assertEquals(listening("l1", "pending"), pending.single { it.uuid == "l1" })
        assertEquals(sparse, pending.single { it.uuid == "l4" })
        // A cap of 2 against three pending rows returns exactly 2.
        assertEquals(2, runBlocking { store.findListeningByUuid("pending", 2) }.size)
        // getAllListening counts rows of every status: three from the list plus l4 makes 4.
        assertEquals(4, runBlocking { store.getAllListening() })
    }

    @Test
    fun `a renamed audio card takes its listenings along and leaves the others`() = withStore { store ->
        store.saveListBlocking(listOf(listening("l1", "pending", card = "old"), listening("l2", "pending", card = "other")))

        // Only rows whose audioCardUuid equals old are rewritten to new.
        store.replaceUuid("old", "new")

        val cards = runBlocking { store.findListeningByUuid("pending", 10) }.associate { it.uuid to it.audioCardUuid }
        assertEquals(mapOf("l1" to "new", "l2" to "other"), cards)
    }
}
