/*
 * Checks that ChatStorage2.getChatByThreadId builds the thread's chat from the thread row's own
 * ids and parent link plus the parent row's flags. The database and the DAO are JDK proxies that
 * answer by method name and throw for any other method. The lookup may therefore only call
 * getChatsExtraDao and findByChatId.
 */
package com.yandex.messaging.internal.storage

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.chats.ChatEntity
import com.yandex.messaging.core.db.chats.ChatsDao2
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.entities.GarvoNor
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatStorage2Test {

    /**
     * A ChatEntity in which only ids, flags and the parent link vary.
     */
    private fun row(internalId: Long, chatId: String, flags: Long, parentInternalId: Long? = null, parentTimestamp: Long? = null) =
        ChatEntity(
            internalId = internalId, chatId = chatId, createTime = 0.0, addresseeId = "b", name = null, avatarId = null,
            seenMarker = null, ownerLastSeenSequenceNumber = 0, ownerSeenMarkerVersion = 0, flags = flags,
            otherSeenMarker = null, version = 0, fullInfoVersion = 0, inviteHash = null, description = null, alias = null,
            currentProfileId = null, isTransient = false, minMessageTimestamp = null, parentInternalId = parentInternalId,
            parentMessageTimestamp = parentTimestamp, partnerId = null
        )

    /**
     * Answers each call with answer(method name, arguments); a call without arguments gets an
     * empty array instead of null.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args ?: emptyArray())
        } as T

    @Test
    fun threadIsReadWithItsParentsFlagsAndItsOwnIds() {
        val parentId = ChatIdUtils.privateChatId("a", "b")
        val threadId = ChatIdUtils.threadChatId(parentId, 42)
        // The parent carries PRIVATE and CHAT_WITH_BOT; the thread row has flags 0 and links to
        // internal id 1 at timestamp 42, the value its id was built from.
        val rows = mapOf(
            parentId to row(1, parentId, GarvoNor.PRIVATE or GarvoNor.CHAT_WITH_BOT),
            threadId to row(7, threadId, 0, parentInternalId = 1, parentTimestamp = 42)
        )
        // Unknown chat ids give null through the map lookup.
        val dao = proxy<ChatsDao2> { name, args ->
            if (name == "findByChatId") rows[args[0]] else throw UnsupportedOperationException(name)
        }
        val db = proxy<AppDatabase> { name, _ ->
            if (name == "getChatsExtraDao") dao else throw UnsupportedOperationException(name)
        }

        val chat = ChatStorage2(db).getChatByThreadId(threadId)!!

        assertEquals(7L, chat.chatInternalId)
        assertEquals(threadId, chat.chatId)
        assertEquals(1L, chat.parentInternalId)
        assertEquals(42L, chat.parentMessageTimestamp)
        // The thread's own flags are 0, so these two must come from the parent row.
        assertTrue(chat.isPrivate)
        assertTrue(chat.isChatWithBot)
        assertFalse(chat.isSavedMessages)
    }
}
