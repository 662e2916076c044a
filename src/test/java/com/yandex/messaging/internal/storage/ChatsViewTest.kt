/*
 * Writes users, chats, messages, mutings and pins through the Room DAOs. It reads them back as
 * chats_view rows via chatsDao, and as the unread chats that ChatCreateController builds from
 * unseenCounterAll. storeChat and storeMessage fix every column the tests do not vary. Each test
 * opens the database in open() and closes it in close().
 */
package com.yandex.messaging.internal.storage

import androidx.test.core.app.ApplicationProvider
import app.messages.storage.saveMessage
import chatlist.ChatCreateController
import com.yandex.messaging.MoshiModule
import com.yandex.messaging.core.db.AppDatabaseRoom
import com.yandex.messaging.core.db.chats.ChatEntity
import com.yandex.messaging.core.db.personal.PersonalUserInfoEntity
import com.yandex.messaging.core.db.pinned.PinnedChatsEntity
import com.yandex.messaging.sdk.StandInAppMetricaReporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The chat list's rows (chats_view) follow the chats and messages stored through the messenger's DAOs. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChatsViewTest {
    private lateinit var database: AppDatabaseRoom

    @Before
    fun open() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        database = AppDatabaseRoom.build(context, File(context.filesDir, "DatabaseV2"), MoshiModule.provideMoshi(),
            StandInAppMetricaReporter(), null, null)
    }

    @After
    fun close() {
        database.close()
    }

    /**
     * Takes the internal id from getOrCreateInternalId and stores lastSeenSeqNo as the owner's
     * last seen sequence number; the id is returned for storeMessage.
     */
    private fun storeChat(chatId: String, name: String, lastSeenSeqNo: Long): Long {
        val internalId = database.getOrCreateInternalId(chatId)
        database.chatsExtraDao().insert(ChatEntity(
            internalId = internalId, chatId = chatId, createTime = 1.0, addresseeId = null, name = name, avatarId = null,
            seenMarker = null, ownerLastSeenSequenceNumber = lastSeenSeqNo, ownerSeenMarkerVersion = 0, flags = 0,
            otherSeenMarker = null, version = 1, fullInfoVersion = 1, inviteHash = null, description = null, alias = null,
            currentProfileId = null, isTransient = false, minMessageTimestamp = null, parentInternalId = null,
            parentMessageTimestamp = null, partnerId = null,
        ))
        return internalId
    }

    /**
     * Each message gets the same text body, a fresh internal id from nextInternalId and the string
     * "m-" plus its history id; only history id, sequence number and author vary.
     */
    private fun storeMessage(internalId: Long, chatId: String, historyId: Long, seqNo: Long, author: String) {
        database.messagesDao().saveMessage(
            internalId, chatId, database.nextInternalId, "m-$historyId", historyId, 0L, seqNo, 1L, 0L, 1.7e9,
            author, """{"type":0,"text":"Hello"}""", null, null, null, null, null, 0L, null, null, 0L,
            null, null, null, null, null, null, null, null, null,
        )
    }

    @Test
    fun storedChatsShowInTheChatListWithTheirUnseenMessages() {
        // The personal user is "me", so messages authored by "me" count as the user's own.
        database.personalInfoDao().insertUserInfo(PersonalUserInfoEntity(0, "me", 1, null, "Me", null, null, "registered",
            isEmpty = false, isCorporate = false, isOnboarded = true, needsMigrationOnboarding = false))
        val readers = storeChat("0/0/readers", "Readers", lastSeenSeqNo = 1)
        storeMessage(readers, "0/0/readers", 1700000000000000L, 1, "user-1")
        storeMessage(readers, "0/0/readers", 1700000001000000L, 2, "user-1")
        storeMessage(readers, "0/0/readers", 1700000002000000L, 3, "me")
        storeMessage(readers, "0/0/readers", 1700000003000000L, 4, "user-2")
        val writers = storeChat("0/0/writers", "Writers", lastSeenSeqNo = 1)
        storeMessage(writers, "0/0/writers", 1600000000000000L, 1, "user-1")

        // Seen up to 1: the two later messages of others are unseen, the user's own is not.
        val row = database.chatsDao().findByChatId("0/0/readers")!!
        assertEquals("Readers", row.displayName)
        assertEquals(2, row.unseenCount)
        // sortTime equals the history id of the newest message, 1700000003000000.
        assertEquals(1700000003000000L, row.sortTime)
        // Readers is expected before writers; its newest message is later than the only message in
        // writers, 1600000000000000.
        assertEquals(listOf("0/0/readers", "0/0/writers"), database.chatsDao().chatIdsForPrefetch(10))

        // The unread chats as the chat list reads them: only the chat with unseen messages.
        val unread = ChatCreateController(database.chatsDao().unseenCounterAll()).chats()
        assertEquals(listOf("0/0/readers"), unread.map { it.chatId })
        assertEquals("Readers", unread.single().chatName)
        assertEquals(2, unread.single().unseen)
    }

    @Test
    fun aMutedChatKeepsItsUnseenMessagesButLeavesTheUnreadChats() {
        // The seen marker is 0, so the one message by user-1, at sequence number 1, is unseen.
        val readers = storeChat("0/0/readers", "Readers", lastSeenSeqNo = 0)
        storeMessage(readers, "0/0/readers", 1700000000000000L, 1, "user-1")
        // Muted for the chat but not for mentions.
        database.mutingsDao().setMuting("0/0/readers", mute = true, muteMentions = false, version = 1L)
        database.pinnedChatsDao().insert(PinnedChatsEntity("0/0/readers", 1))

        val row = database.chatsDao().findByChatId("0/0/readers")!!
        assertEquals(1, row.unseenCount)
        assertTrue(row.mute)
        assertTrue(row.isPinned)
        // The chat still has one unseen message and is pinned, yet it is left out of the unread
        // chats.
        assertEquals(emptyList<String>(), ChatCreateController(database.chatsDao().unseenCounterAll()).chats().map { it.chatId })
    }
}
