/*
 * Runs the Room-backed AppDatabase under Robolectric. Each test builds a database file in the
 * app's files directory before it runs and closes it afterwards. One test writes a chat row and a
 * message, then reads them back through the chats DAO, the timeline cursor and the internal-id
 * allocator. The other test checks that runInTransaction rolls back when its block throws, and
 * that TransactionListener hears only committed transactions.
 */
package com.yandex.messaging.core.db

import android.util.SparseArray
import androidx.test.core.app.ApplicationProvider
import app.messages.storage.getMessagesCursor
import app.messages.storage.saveMessage
import com.yandex.messaging.MoshiModule
import com.yandex.messaging.core.db.chats.ChatEntity
import com.yandex.messaging.sdk.StandInAppMetricaReporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppDatabaseRoomTest {
    private val moshi = MoshiModule.provideMoshi()
    private lateinit var database: AppDatabaseRoom

    @Before
    fun open() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The two trailing nulls are optional dependencies that these tests do without; the
        // reporter receives any events the database sends.
        database = AppDatabaseRoom.build(context, File(context.filesDir, "DatabaseV2"), moshi, StandInAppMetricaReporter(),
            null, null)
    }

    @After
    fun close() {
        // Closing after every test releases the database file before the next @Before builds it
        // again.
        database.close()
    }

    /**
     * Builds a chat row in which only the internal id and chat id vary; the name "Readers" and
     * version 3 are fixed, and every optional column is null or zero.
     */
    private fun chat(internalId: Long, chatId: String) = ChatEntity(
        internalId = internalId, chatId = chatId, createTime = 1.0, addresseeId = null, name = "Readers", avatarId = null,
        seenMarker = null, ownerLastSeenSequenceNumber = 0, ownerSeenMarkerVersion = 0, flags = 0, otherSeenMarker = null,
        version = 3, fullInfoVersion = 1, inviteHash = null, description = null, alias = null, currentProfileId = null,
        isTransient = false, minMessageTimestamp = null, parentInternalId = null, parentMessageTimestamp = null,
        partnerId = null,
    )

    @Test
    fun storesAChatAndItsMessagesAndReadsThemBackForTheTimeline() {
        // The internal id has to exist before the chat row and message refer to it.
        val internalId = database.getOrCreateInternalId("0/0/readers")
        database.chatsExtraDao().insert(chat(internalId, "0/0/readers"))
        // The arguments are positional. The timestamp is 1700000000000000, the author is "user-1",
        // and the data is JSON text whose "text" field later comes back as the message body.
        database.messagesDao().saveMessage(
            internalId, "0/0/readers", database.nextInternalId, "m-1", 1700000000000000L, 0L, 1L, 1L, 0L, 1.7e9,
            "user-1", """{"type":0,"text":"Hello"}""", null, null, null, null, null, 0L, null, null, 0L,
            null, null, null, null, null, null, null, null, null,
        )

        assertEquals(internalId, database.chatsExtraDao().getInternalId("0/0/readers"))
        assertEquals("Readers", database.chatsExtraDao().findByChatId("0/0/readers")!!.name)
        // Saving a message moves the chat's last timestamp to it.
        assertEquals(1700000000000000L, database.chatsExtraDao().getTimestamp(internalId))
        // The cursor is read right away and closed by use, so it does not outlive the test's
        // database.
        database.messagesDao().getMessagesCursor(moshi, internalId, internalId).use { cursor ->
            assertTrue(cursor.moveToFirst())
            assertEquals("Hello", cursor.getMessageTextBody())
            assertEquals("user-1", cursor.authorId())
        }
        // The same chat id keeps its internal id; another gets the next one.
        assertEquals(internalId, database.getOrCreateInternalId("0/0/readers"))
        // An id not seen before gets a fresh value above the existing one; the test does not
        // require it to be exactly one more.
        assertTrue(database.getOrCreateInternalId("0/0/writers") > internalId)
    }

    @Test
    fun aTransactionNotifiesListenersOnlyWhenItCommits() {
        val commits = mutableListOf<SparseArray<*>?>()
        database.addListener(object : AppDatabase.TransactionListener {
            override fun onTransactionCommitted(chatsChanged: SparseArray<*>?) {
                commits.add(chatsChanged)
            }
        })
        // runCatching swallows the error thrown inside the block. The test can then check that the
        // insert of chat 7 was undone and that no listener call was made.
        runCatching {
            database.runInTransaction { db ->
                db.chatsExtraDao().insert(chat(7, "0/0/lost"))
                error("rolled back")
            }
        }
        assertNull(database.chatsExtraDao().findByChatId("0/0/lost"))
        assertEquals(0, commits.size)

        database.runInTransaction { db -> db.chatsExtraDao().insert(chat(8, "0/0/kept")) }
        // The committed insert is visible with the internal id 8 given to it, and the listener has
        // been called exactly once.
        assertEquals(8L, database.chatsExtraDao().getInternalId("0/0/kept"))
        assertEquals(1, commits.size)
    }
}
